/*
 * Tints a toolbar from a color int, a hex string or a color resource. The hex and resource forms
 * resolve to a color int and pass it to the int overload, and the Toolbar extensions only delegate
 * to these.
 */
package cz.jalmevel.eculturepisek.utils

import android.graphics.Color

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import cz.jalmevel.et_kutils.BaseAppKt

class ActionBarUtils {
    companion object {
        fun tintToolbar(toolbar: Toolbar, @ColorInt color: Int) {
            // toolbar tinting is currently disabled
        }

        fun tintToolbar(toolbar: Toolbar, colorHex: String) {
            // A string that Color.parseColor rejects is ignored, leaving the toolbar unchanged.
            try {
                tintToolbar(toolbar, Color.parseColor(colorHex))
            } catch (e: Exception) {}
        }

        fun tintToolbarRes(toolbar: Toolbar, @ColorRes colorRes: Int) {
            tintToolbar(toolbar, ContextCompat.getColor(BaseAppKt.getAppContext(), colorRes))
        }
    }
}

fun Toolbar.tintToolbar(@ColorInt color: Int) {
    ActionBarUtils.tintToolbar(this, color)
}
fun Toolbar.tintToolbar(colorHex: String) {
    ActionBarUtils.tintToolbar(this, colorHex)
}
fun Toolbar.tintToolbarRes(@ColorRes colorRes: Int) {
    ActionBarUtils.tintToolbarRes(this, colorRes)
}
