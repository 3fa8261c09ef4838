package cz.jalmevel.eculturepisek.utils

import android.content.Intent
import android.provider.CalendarContract
import cz.jalmevel.eculturepisek.preparator.Date
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import unnamed.DateConverter
import unnamed.isToday

class DateUtils {
    companion object {

        fun getFormattedDate(dates: List<Date>?): String? = ItemUtils.getDateSubtitleString(dates)

        /**
         * One occurrence with its times, e.g. "pá 5. 6. 2020 18:00 – 20:00".
         */
        fun getFormattedDate(date: Date): String =
            DateConverter.string(date.startDate, date.endDate, DateConverter.DateFormat.longWithTimeContinuous)

        fun getFormattedDate(date: java.util.Date?): String =
            DateConverter.string(date, null, DateConverter.DateFormat.releaseDate)

        /**
         * True for any time today (also earlier today) or later; false for null.
         */
        fun isSameDayOrAfter(date: java.util.Date?): Boolean =
            date != null && (isToday(date) || date.after(java.util.Date()))

        /**
         * Null when the date has no start. A missing end makes the event end at its start.
         */
        fun addToCalIntent(item: ItemPojo, date: Date): Intent? {
            val start = date.startDate ?: return null
            return Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, item.item?.title)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, item.item?.place)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start.time)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, (date.endDate ?: start).time)
        }
    }
}
