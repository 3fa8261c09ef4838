package cz.jalmevel.eculturepisek.utils

import cz.jalmevel.eculturepisek.DatesComparator
import cz.jalmevel.eculturepisek.preparator.ItemPojoDashboard

class DatesComparatorDashboard {

    companion object : Comparator<ItemPojoDashboard> {

        // As DatesComparator: by the earliest start date from today on; items without one come first
        override fun compare(a: ItemPojoDashboard, b: ItemPojoDashboard): Int =
            compareValues(firstStart(a), firstStart(b))

        private fun firstStart(pojo: ItemPojoDashboard) =
            pojo.dates.mapNotNull { it.startDate }.filter { !it.before(DatesComparator.todayStart) }.minOrNull()
    }
}
