package cz.jalmevel.eculturepisek.utils

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.widget.TextView

import cz.jalmevel.et_kutils.html.HtmlExtended

/**
 * Class holding application static functions.
 */
class AppUtils {
    companion object {
        /**
         * Creates spannable representing an original html with added links from [linkifyMask] pattern.
         *
         * @param html formatted HTML as text
         * @param linkifyMask bit mask of Linkify patterns,
         * see [Linkify.WEB_URLS], [Linkify.EMAIL_ADDRESSES], [Linkify.PHONE_NUMBERS], and [Linkify.MAP_ADDRESSES].
         * @return spannable string
         */
        fun linkifyHtml(html: String, linkifyMask: Int): Spannable {
            // parse the original raw html
            val text = HtmlExtended.fromHtml(html)
            val htmlSpans = SpannableStringBuilder(text)
            // These spans must be collected before linkifying. Linkify.addLinks removes the
            // URLSpans already present in the text it processes.
            val oldUrls = htmlSpans.getSpans(0, htmlSpans.length, URLSpan::class.java)

            // create a new spannable string for linkify and apply any urls from the original html
            val linkifyStr = SpannableString(htmlSpans).apply {
                Linkify.addLinks(this, linkifyMask)
            }

            for (span in oldUrls) {
                val end = htmlSpans.getSpanEnd(span)
                val start = htmlSpans.getSpanStart(span)
                val url = span.url

                // Anchors from the HTML are added back after Linkify, so they survive next to the
                // detected links.
                linkifyStr.setSpan(SafeURLSpan(url), start, end, 0)
            }

            return linkifyStr
        }

        /**
         * Linkify emails inside a string.
         *
         * NOTE: This function changes TextView [TextView.setLinksClickable] to true.
         *
         * @param tv Text view control to linkify.
         * @param text String source to parse and linkify.
         */
        fun linkifyTextViewEmails(tv: TextView, text: String) {
            // Only web URLs and email addresses are linked. Phone numbers and map addresses stay
            // plain text.
            tv.text = linkifyHtml(text, Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
            tv.setLinksClickable(true)
            // Link spans only respond to taps with LinkMovementMethod installed.
            tv.setMovementMethod(LinkMovementMethod.getInstance())
        }
    }
}
