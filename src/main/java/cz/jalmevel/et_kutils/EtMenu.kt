/*
 * Adds action items that always show in the app bar, each under a newly generated view id mapped
 * to its click lambda. The host passes the clicked item's id to onItemClicked, which runs that
 * lambda.
 */
package cz.jalmevel.et_kutils

import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Adds menu items shown as actions and remembers their click handlers by item id.
 */
class EtMenu {
    private val actions = HashMap<Int, () -> Unit>()

    fun createMenuItem(menu: Menu, name: String, icon: Int, onClick: () -> Unit, actionLayout: View? = null): MenuItem {
        // Ids are unique in the whole app, so items of different fragments never share a handler.
        val id = View.generateViewId()
        // Entries are never removed, so handlers of items added earlier stay callable by their id.
        actions[id] = onClick
        return menu.add(Menu.NONE, id, Menu.NONE, name).apply {
            setIcon(icon)
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            actionLayout?.let { actionView = it }
        }
    }

    /**
     * An id this instance did not create finds no handler, and nothing runs.
     */
    fun onItemClicked(itemId: Int) {
        actions[itemId]?.invoke()
    }
}
