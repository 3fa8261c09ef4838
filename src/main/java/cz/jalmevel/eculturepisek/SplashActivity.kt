/*
 * Shows the splash screen while the app gets ready to open MainActivity. Copying of assets starts
 * in the background. The target item comes from the launch intent's extras or, failing those, from
 * DeepLinkHandler's callback. initApp then runs the CityguidePreparatorRepository import and, once
 * it reports back, starts MainActivity with that target and closes the splash.
 */
package cz.jalmevel.eculturepisek

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.ContentLoadingProgressBar
import cz.jalmevel.eculturepisek.preparator.CityguidePreparatorRepository
import cz.jalmevel.eculturepisek.utils.DeepLinkHandler
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_preparator.PreparatorUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        Log.i("KOKOSX", "Splash onCreate, bundel = $savedInstanceState")

        //copy files from assets
        GlobalScope.launch(Dispatchers.Default) {
            PreparatorUtils.copyFromAssets()
        }

        // Intent extras win over DeepLinkHandler, which is consulted only when neither extra is
        // usable; its callback value is passed as the guid.
        if (!handleDeeplink()) {
            DeepLinkHandler.handleDeeplink(this) {
                initApp(it, null)
            }
        }


        //fullscreen design věci
        window.getDecorView().systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        setContentView(R.layout.activity_splash)
        val progressBar: ContentLoadingProgressBar = findViewById(R.id.progressBarSplash)
        // Tints the spinner white; the safe call skips tinting when there is no indeterminate
        // drawable.
        progressBar.indeterminateDrawable?.setColorFilter(ContextCompat.getColor(this, R.color.white),  PorterDuff.Mode.SRC_IN)
    }



    /**
     * Checks the guid before the url, so an intent carrying both opens the guid. For example, guid
     * 42 calls initApp(42, null). Guid 0 with url "  " returns false.
     */
    fun handleDeeplink(): Boolean {
        val guid: Long = intent.getLongExtra("CG_ITEM_GUID", 0)
        val url: String? = intent.getStringExtra("CG_ITEM_URL")
        if (guid > 0) {
            Log.i("KOKOSX", "guid = $guid")
            initApp(guid, null)
            return true
        } else if (url != null && url.isNotBlank()) {
            initApp(null, url)
            return true
        }
        return false

    }

    fun initApp(guid: Long?, url: String?) {
        Log.i("KOKOSX", "INIT APP")
        Log.i("KOKOSX", "Splash -> MainActivity")
        val intent = Intent(appContext, MainActivity::class.java)
            .putExtra("guid", guid)
            .putExtra("url", url)

        // MainActivity is started from onSuccess whatever isSuccess and isConnection hold, and
        // finish() removes the splash from the back stack.
        CityguidePreparatorRepository().import(this, onSuccess = { isSuccess, isConnection ->
            startActivity(intent)
            finish()
        }, onProgressUpdate = {
        })

    }

}
