@file:JvmName("ItemUtilsKt")

package cz.jalmevel.eculturepisek.utils

import cz.jalmevel.eculturepisek.preparator.ItemPojo
import cz.jalmevel.eculturepisek.preparator.ItemPojoDashboard

/**
 * Callers always get text, with "Datum neznámý" when no date can be formatted.
 */
fun ItemPojo.getDateSubtitleString() : String {
    return DateUtils.getFormattedDate(dates) ?: "Datum neznámý"
}

fun ItemPojoDashboard.getDateSubtitleString() : String {
    return DateUtils.getFormattedDate(dates) ?: "Datum neznámý"
}
