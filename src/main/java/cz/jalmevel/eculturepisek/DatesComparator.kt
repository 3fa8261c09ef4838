/*
 * Sorts ItemPojo entries by the earliest of their dates that starts at or after midnight today.
 * The companion object is itself the Comparator, so it can be passed directly wherever one is
 * needed. The midnight cutoff is computed once, when the companion object is initialized, so a
 * long-running process keeps that first day's cutoff.
 */
package cz.jalmevel.eculturepisek

import cz.jalmevel.eculturepisek.preparator.ItemPojo

import java.util.Calendar
import java.util.Comparator
import java.util.Date

class DatesComparator {

    companion object : Comparator<ItemPojo> {

        val todayStart = atStartOfDay()

        @JvmStatic
        private fun atStartOfDay(date: Date = Date()): Date {

            var calendar = Calendar.getInstance()

            calendar.time = date

            var hours = 0
            var minutes = 0
            var seconds = 0
            var milliseconds = 0

            calendar.set(Calendar.HOUR_OF_DAY, hours)
            calendar.set(Calendar.MINUTE, minutes)
            calendar.set(Calendar.SECOND, seconds)
            calendar.set(Calendar.MILLISECOND, milliseconds)

            return calendar.time
        }

        // Orders items by their earliest start date from today on; items without one come first
        override fun compare(a: ItemPojo, b: ItemPojo): Int {
            // A null startDate is dropped, because the safe-call comparisons then give null, which
            // is not true.
            val o1Date = a.dates.filter{it.startDate?.after(todayStart) == true || it.startDate?.equals( todayStart) == true}.sortedBy{it.startDate}.firstOrNull()?.startDate
            val o2Date = b.dates.filter{it.startDate?.after(todayStart) == true || it.startDate?.equals( todayStart)== true}.sortedBy{it.startDate}.firstOrNull()?.startDate

            if (o1Date == null && o2Date == null) {
                return 0;
            } else if (o1Date == null) {
                return -1;
            } else if (o2Date == null) {
                return 1;
            }

            // Both dates are non-null here.
            return o1Date.compareTo(o2Date);

        }

    }
}
