package cz.jalmevel.eculturepisek.utils

import android.content.ActivityNotFoundException
import android.text.style.URLSpan
import android.view.View

/**
 * A URLSpan whose click does nothing when no app can open the link.
 */
class SafeURLSpan(url: String) : URLSpan(url) {
    override fun onClick(widget: View) {
        try {
            super.onClick(widget)
        } catch (e: ActivityNotFoundException) {
        }
    }
}
