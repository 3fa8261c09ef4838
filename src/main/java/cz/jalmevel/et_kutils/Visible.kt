/*
 * Shows a view, or hides it with GONE so that it takes no space in layout.
 */
package cz.jalmevel.et_kutils

import android.view.View

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
