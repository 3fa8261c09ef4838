/*
 * Builds implicit intents for a map pin, the dialler and an e-mail app; callers start them, and
 * the system picks an app that handles the URI scheme.
 */
package cz.jalmevel.et_kutils

import android.content.Intent
import android.net.Uri

object IntentUtils {
    /**
     * Geo intent with a labelled pin, e.g. "geo:49.3,14.1?q=49.3,14.1(Cíl)".
     */
    fun showOnMap(latitude: Float, longitude: Float, title: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse("geo:$latitude,$longitude?q=$latitude,$longitude(${Uri.encode(title)})"))

    /**
     * ACTION_DIAL fills in the number without calling it; Uri.encode escapes characters such as
     * '#' and spaces.
     */
    fun callPhoneNumber(number: String): Intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:${Uri.encode(number)}"))

    /**
     * The address goes into the URI without encoding.
     */
    fun sendEmail(address: String): Intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$address"))
}
