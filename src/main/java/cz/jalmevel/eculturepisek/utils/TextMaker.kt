/*
 * Produces an item's display subtitle from its subtitle template by substituting a date
 * placeholder using DateConverter. A missing or blank subtitle yields an empty string. Only one
 * placeholder kind is handled per call: ${dates} takes precedence, and ${releaseDate} is replaced
 * only when ${dates} is absent.
 */
package cz.jalmevel.eculturepisek.utils

import cz.jalmevel.eculturepisek.preparator.ItemPojo
import unnamed.DateConverter

class TextMaker {

    companion object {
        /**
         * The dollar sign is escaped so these hold the literal placeholder text rather than Kotlin
         * string templates.
         */
        private const val dates = "\${dates}"
        private const val distance = "\${distance}"
        private const val releaseDate = "\${releaseDate}"

        fun subtitle(item: ItemPojo?): String {
            return item?.item?.subtitle?.trim()?.takeIf { it.isNotBlank() }?.let { string ->
                if (string.contains(dates)) {
                    val sorted = item.dates.sortedBy { it.startDate }
                    val compressed = DateConverter.compressedContinuous(sorted)

                    // In the continuous case, the whole template is replaced by the range string,
                    // so any text around ${dates} is dropped.
                    if (DateConverter.isContinuous(sorted) && compressed != null)
                        DateConverter.string(compressed.firstOrNull(), compressed.lastOrNull(), DateConverter.DateFormat.longWithTimeContinuous)
                    else {
                        // Otherwise, the range runs from the first relevant entry's start to the
                        // last relevant entry's end, in the item's original order rather than the
                        // sorted one.
                        val relevantDates = ItemUtils.getRelevantDates(item.dates)
                        val firstRelevantDateStart = relevantDates?.firstOrNull()?.startDate
                        val lastRelevantDateEnd = relevantDates?.lastOrNull()?.endDate
                        val rangeString = DateConverter.string(firstRelevantDateStart, lastRelevantDateEnd, DateConverter.DateFormat.shortWithTime)
                        string.replace(dates, rangeString)
                    }
                }
                else {
                    if (string.contains(releaseDate)) string.replace(releaseDate, DateConverter.string(item.item?.releaseDate, null, DateConverter.DateFormat.releaseDate))
                    else string
                }
            } ?: ""
        }
    }
}
