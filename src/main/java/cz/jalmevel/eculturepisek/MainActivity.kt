/*
 * Hosts the app's screens in one container under a shared toolbar. On first creation it shows the
 * dashboard, and if started with a guid or url extra it opens the matching detail on top, in the
 * config's primary colour. Fragments then call showToolbar or hideToolbar to set up the bar.
 */
package cz.jalmevel.eculturepisek

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import cz.jalmevel.eculturepisek.fragment.DashboardFragment
import cz.jalmevel.eculturepisek.utils.DeeplinkUtils
import cz.jalmevel.eculturepisek.utils.ThemeColors

class MainActivity : AppCompatActivity() {

    private lateinit var toolbar: Toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate and before the layout is inflated.
        ThemeColors(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        // Only on a fresh start: after recreation the fragment manager restores its fragments
        // itself, so adding the dashboard or following the deeplink again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DashboardFragment.newInstance(), "DashboardFragment")
                .commit()

            // SplashActivity puts the guid as a nullable Long, i.e. a Serializable.
            (intent.getSerializableExtra("guid") as? Long)?.let {
                DeeplinkUtils.navigateToDetail(this, it, c.primaryColor.int)
            }
            // With both extras present, both navigations run, guid first.
            intent.getStringExtra("url")?.let {
                DeeplinkUtils.navigateToDetail(this, it, c.primaryColor.int)
            }
        }
    }

    fun showToolbar(color: Int, title: String, showBack: Boolean) {
        toolbar.visibility = View.VISIBLE
        toolbar.setBackgroundColor(color)
        supportActionBar?.title = title
        supportActionBar?.setDisplayHomeAsUpEnabled(showBack)
    }

    fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    /**
     * Up pops one fragment off the back stack instead of leaving the activity; it returns true
     * even when the stack is empty.
     */
    override fun onSupportNavigateUp(): Boolean {
        supportFragmentManager.popBackStack()
        return true
    }
}
