/*
 * Builds subtitle text describing when an event happens, based only on its date entries that are
 * not yet over. getDateSubtitleString first filters through getRelevantDates, then reads the start
 * and end of the first remaining entry and the end of the last one. It returns null as soon as any
 * of these is missing. The two extension functions at the end do not use this class; they delegate
 * to DateUtils.getFormattedDate and fall back to a fixed text.
 */
package cz.jalmevel.eculturepisek.utils

import cz.jalmevel.eculturepisek.preparator.Date
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import cz.jalmevel.eculturepisek.preparator.ItemPojoDashboard
import unnamed.isSameDayAs
import unnamed.isToday
import unnamed.isTomorrow
import java.text.SimpleDateFormat
import java.util.Locale

class ItemUtils {
    companion object {

        /**
         * Takes a list of all of a event's dates and returns those that haven't happened yet.
         */
        fun getRelevantDates(itemDates : List<Date>?) : List<Date>? {
            // An entry is kept if its endDate is after the current moment; only when endDate is
            // null does DateUtils.isSameDayOrAfter decide on startDate. A null list yields null,
            // and input order is preserved, so "first" and "last" later follow that order rather
            // than a sorted one.
            return itemDates?.filter { it.endDate?.after(java.util.Date()) ?: DateUtils.isSameDayOrAfter(it.startDate); }
        }

        /**
         * Returns custom formatted date range String used on events
         */
        fun getDateSubtitleString(dates : List<Date>?) : String? {
            val relevantDates = getRelevantDates(dates)
            val firstDate = relevantDates?.firstOrNull()
            val lastDate = relevantDates?.lastOrNull()
            val firstDateStart = firstDate?.startDate
            val firstDateEnd = firstDate?.endDate
            val lastDateStart = lastDate?.startDate
            val lastDateEnd = lastDate?.endDate

            // An empty filtered list also ends here, because firstOrNull and lastOrNull give null.
            if (
                firstDate == null || lastDate == null ||
                firstDateStart == null || firstDateEnd == null ||
                lastDateStart == null || lastDateEnd == null
            ) {
                return null
            }
            else {
                // When the first entry starts and ends on one day, the text reads like "<day> od
                // 18:00 do 20:30". The day part is a special word when isToday or isTomorrow
                // holds, otherwise a weekday with day and month.
                if (isSameDayAs(firstDateStart, firstDateEnd)) {
                    val dayString = if (isToday(firstDateStart))
                        "dnes "
                    else
                        if (isTomorrow(firstDateStart))
                            "zítra "
                        else
                            SimpleDateFormat("E d. M.", Locale("cs", "CZ")).format(firstDateStart)+" "
                    val timeString = SimpleDateFormat("HH:mm",  Locale("cs", "CZ"))
                    val startTime = "od "+timeString.format(firstDateStart)+ " do "+timeString.format(firstDateEnd)
                    // A suffix is added only when the last entry ends on another day than the
                    // first entry starts. For example, a last end on 5 March gives ", trvá do 5.
                    // 3.".
                    val endDateString = if (!isSameDayAs(firstDateStart, lastDateEnd))
                        ", trvá do "+SimpleDateFormat("d. M.",  Locale("cs", "CZ")).format(lastDateEnd)
                    else ""

                    return dayString+startTime+endDateString
                }
                else {
                    // In the multi-day branch, only the first entry is used: its start day and
                    // time, then " do " and its own end day and time. lastDate plays no part here.
                    val firstDayString = if (isToday(firstDateStart))
                        "dnes"
                    else
                        if (isTomorrow(firstDateStart))
                            "zítra"
                        else
                            SimpleDateFormat("E d. M.", Locale("cs", "CZ")).format(firstDateStart)
                    val timeString = SimpleDateFormat("HH:mm",  Locale("cs", "CZ"))
                    val startTime = " v "+timeString.format(firstDateStart)
                    val lastDayString = if (isToday(firstDateEnd))
                        "dnes"
                    else
                        if (isTomorrow(firstDateEnd))
                            "zítra"
                        else
                            SimpleDateFormat("E d. M.",  Locale("cs", "CZ")).format(firstDateEnd)
                    val endTime = " v "+timeString.format(firstDateEnd)
                    val endDateString = " do "+lastDayString+endTime

                    return firstDayString+startTime+endDateString
                }
            }
        }
    }
}

/**
 * Both extensions return the fixed unknown-date text whenever the formatter yields null.
 */
fun ItemPojo.getDateSubtitleString() : String {
    return DateUtils.getFormattedDate(dates) ?: "Datum neznámý"
}

fun ItemPojoDashboard.getDateSubtitleString() : String {
    return DateUtils.getFormattedDate(dates) ?: "Datum neznámý"
}
