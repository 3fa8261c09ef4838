/*
 * Gives fragments a shared options menu and toolbar setup. When options are on,
 * onCreateOptionsMenu keeps the menu and calls handleMenuItems, where subclasses add entries
 * through createMenuItem or createBadgedMenuItem; both do nothing until that menu is kept.
 * Selected items go to etMenu by id. On each resume, the section color and title go to the toolbar
 * when the host is MainActivity, and a darker shade goes to the status bar.
 */
package cz.jalmevel.eculturepisek.fragment

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import cz.jalmevel.eculturepisek.MainActivity
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.c
import cz.jalmevel.eculturepisek.utils.ColorUtil
import cz.jalmevel.et_kutils.EtMenu
import kotlinx.android.synthetic.main.badge_action_item.view.*

abstract class BaseFragment : Fragment() {
    open var sectionColor = c.primaryColor.int
    open var sectionTitle = ""

    open fun handleMenuItems(menu: Menu) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the open property, so a subclass override is already in effect here.
        setHasOptionsMenu(hasOptionsMenu)
    }

    open val hasOptionsMenu = true

    private var menu: Menu? = null
    val etMenu by lazy { EtMenu() }
    fun createMenuItem(title: String, drawableRes: Int, onClick: () -> Unit) {
        // Before onCreateOptionsMenu this returns silently, so items belong in handleMenuItems.
        val menu = menu ?: return
        etMenu.createMenuItem(menu, title, drawableRes, onClick)
    }
    fun createBadgedMenuItem(title: String, drawableRes: Int, onClick: () -> Unit): MenuItem? {
        val menu = menu ?: return null
        val layout = layoutInflater.inflate(R.layout.badge_action_item, null)
        layout.baseIcon.setImageResource(drawableRes)
        layout.badgeTextView?.text = ""
        layout.setOnClickListener { onClick() }

        // Clicks are handled by the action layout, so the item itself does nothing
        return etMenu.createMenuItem(
                menu = menu,
                name = title,
                icon = drawableRes,
                onClick = {
                },
                actionLayout = layout)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        if (hasOptionsMenu) {
            // Stored before handleMenuItems so the create helpers inside it find the menu.
            this.menu = menu
            handleMenuItems(menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    fun clearMenu() {
        menu?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (hasOptionsMenu) {
            etMenu.onItemClicked(item.itemId)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning to this fragment restores its colors and title.
        activity?.let { prepareNavigation(it) }
    }

    open fun prepareNavigation(activity: FragmentActivity) {
        (activity as? MainActivity)?.showToolbar(sectionColor, sectionTitle, true)

        val darkColor = ColorUtil.darken(sectionColor, 12)

        // Window.statusBarColor only exists from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.statusBarColor = darkColor
        }
    }
}
