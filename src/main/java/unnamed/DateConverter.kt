/*
 * Formats event dates in Czech and compares dates by calendar day. string picks a pattern by
 * DateFormat and joins a start and an end with an en dash, shortening an end on the same day to
 * its time. isContinuous and compressedContinuous work on lists of the preparator Date entity
 * through isSameDayAs and addDays. Those two helpers compare and shift dates in the device's
 * default time zone.
 */
package unnamed

import cz.jalmevel.eculturepisek.preparator.Date
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object DateConverter {

    enum class DateFormat {
        longWithTimeContinuous,
        shortWithTime,
        releaseDate
    }

    /**
     * The Czech locale makes the weekday and numbers follow Czech conventions whatever the device
     * language.
     */
    private val czech = Locale("cs", "CZ")

    /**
     * "" without [from]. An end on the same day shows only its time, e.g. "pá 5. 6. 2020 18:00 –
     * 20:00" or "5. 6. 18:00 – 7. 6. 20:00"; releaseDate shows only [from], e.g. "5. 6. 2020".
     */
    fun string(from: java.util.Date?, to: java.util.Date?, format: DateFormat): String {
        from ?: return ""
        val pattern = when (format) {
            DateFormat.longWithTimeContinuous -> "E d. M. yyyy HH:mm"
            DateFormat.shortWithTime -> "d. M. HH:mm"
            // Returns from inside the when, so releaseDate never reaches the end handling below.
            DateFormat.releaseDate -> return SimpleDateFormat("d. M. yyyy", czech).format(from)
        }
        val fromString = SimpleDateFormat(pattern, czech).format(from)
        return when {
            // An end equal to the start, by Date.equals and therefore to the millisecond, shows as
            // a single moment.
            to == null || to == from -> fromString
            // Days are compared by calendar day, so 18:00 to 23:59 collapses to a time, while
            // 23:00 to 01:00 the next day shows the full end.
            isSameDayAs(from, to) -> fromString + " – " + SimpleDateFormat("HH:mm", czech).format(to)
            else -> fromString + " – " + SimpleDateFormat(pattern, czech).format(to)
        }
    }

    /**
     * True when each date starts on the day after the previous one; false for an empty list.
     */
    fun isContinuous(dates: List<Date>): Boolean =
        dates.isNotEmpty() && dates.zipWithNext().all { (previous, next) ->
            val previousStart = previous.startDate
            val nextStart = next.startDate
            // For example, starts on 5. 6. and 6. 6. are continuous, while 5. 6. and 7. 6., two
            // starts on the same day, or any missing start break the chain; a single date has no
            // pairs and counts as continuous.
            previousStart != null && nextStart != null && isSameDayAs(addDays(previousStart, 1), nextStart)
        }

    /**
     * The start of the first and the end of the last date; null when either is missing.
     */
    fun compressedContinuous(sorted: List<Date>): List<java.util.Date>? {
        // Takes the list in the order given, the first element's start and the last one's end; an
        // empty list gives null.
        val start = sorted.firstOrNull()?.startDate ?: return null
        val end = sorted.lastOrNull()?.endDate ?: return null
        return listOf(start, end)
    }
}

/**
 * Adds calendar days rather than 24-hour spans, so the time of day stays the same across a
 * daylight-saving change.
 */
private fun addDays(date: java.util.Date, days: Int): java.util.Date =
    Calendar.getInstance().apply {
        time = date
        add(Calendar.DAY_OF_YEAR, days)
    }.time

/**
 * Year and day of year together identify the day; day of year alone would match the same date in
 * different years.
 */
fun isSameDayAs(a: java.util.Date, b: java.util.Date): Boolean {
    val ca = Calendar.getInstance().apply { time = a }
    val cb = Calendar.getInstance().apply { time = b }
    return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR) && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR)
}

/**
 * Compares with the current moment, so the result depends on when it is called.
 */
fun isToday(d: java.util.Date): Boolean = isSameDayAs(d, java.util.Date())

/**
 * Tomorrow is the current moment plus one calendar day, through addDays.
 */
fun isTomorrow(d: java.util.Date): Boolean = isSameDayAs(d, addDays(java.util.Date(), 1))
