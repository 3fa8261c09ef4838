/*
 * Shows a single inflated layout and adds one "List" menu action, which behaves like pressing
 * back. On navigation it sets a gray toolbar with an empty title, and a gray status bar where the
 * platform supports one.
 */
package cz.jalmevel.eculturepisek.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import cz.jalmevel.eculturepisek.MainActivity
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.et_kutils.appContext

class MapFragment : BaseFragment() {

    override val hasOptionsMenu: Boolean = true

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {


		return inflater.inflate(R.layout.fragment_demo, container, false)
	}


	override fun handleMenuItems(menu: Menu) {
        // The lambda defers the back navigation until the user taps the item.
        etMenu.createMenuItem(menu, "List", R.drawable.ic_view_list_black_24dp, {switchBack()})

	}

    private fun switchBack() {
        // When the fragment is detached, activity is null and the tap does nothing.
        activity?.onBackPressed()
    }

    override fun prepareNavigation(activity: FragmentActivity) {
        // This one colour is reused for both the toolbar and the status bar; the toolbar is only
        // updated when the host is a MainActivity.
        sectionColor = ContextCompat.getColor(appContext, R.color.gray)

        sectionTitle = ""

        (activity as? MainActivity)?.showToolbar(sectionColor, sectionTitle, false)

        // Window.statusBarColor exists only from API 21, so older devices keep their default
        // status bar.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window.statusBarColor = sectionColor
        }
    }

}
