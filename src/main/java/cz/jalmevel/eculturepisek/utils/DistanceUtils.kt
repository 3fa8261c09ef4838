/*
 * Formats an optional distance as kilometres with at most two decimals, using the default locale's
 * symbols, so 2.5f gives "2.5 km" and null gives "".
 */
package cz.jalmevel.eculturepisek.utils

import java.text.DecimalFormat

class DistanceUtils {

    companion object {

        private val formatter by lazy {
            DecimalFormat("#.##")
        }

        fun getFormattedDistance(distance: Float?): String {
            return if (distance == null) {
                ""
            } else {
                "${formatter.format(distance)} km"
            }
        }

    }


}
