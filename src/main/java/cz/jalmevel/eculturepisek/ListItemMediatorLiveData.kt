/*
 * Derives the list a section screen shows. Sections first pass through ignoreHiddenAndPassed.
 * update then filters each section's items by the selected option values and the search text,
 * sorts them, and publishes a new list of new SectionPojo objects. Every source triggers the same
 * full recompute.
 */
package cz.jalmevel.eculturepisek

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import cz.jalmevel.eculturepisek.preparator.SectionPojo
import cz.jalmevel.eculturepisek.preparator.ignoreHiddenAndPassed

/**
 * Recomputes the shown sections whenever the sections, the filter choice, the search text or the
 * sort type change. A null filterPrefs or searchText means that control is not used.
 */
class ListItemMediatorLiveData(
    sections: LiveData<List<SectionPojo>>,
    private val filterPrefs: MutableLiveData<FilterPrefs>?,
    private val searchText: MutableLiveData<String>?,
    private val sortType: MutableLiveData<Int>
) {
    private val visibleSections = ignoreHiddenAndPassed(sections)

    val filtered: LiveData<List<SectionPojo>> = MediatorLiveData<List<SectionPojo>>().apply {
        addSource(visibleSections) { update(this) }
        filterPrefs?.let { addSource(it) { update(this) } }
        searchText?.let { addSource(it) { update(this) } }
        addSource(sortType) { update(this) }
    }

    private fun update(target: MediatorLiveData<List<SectionPojo>>) {
        // Until the visible sections have a value, changes in the other sources publish nothing.
        val list = visibleSections.value ?: return
        // attributes of type 12 carry the values of the filter options; none selected keeps all
        val values = filterPrefs?.value?.newOptionsPredicates ?: listOf()
        val text = searchText?.value ?: ""

        // Example: with values [a] and text "cas", an item stays only if one of its type 12
        // attributes has value a and its title or searchText contains "cas", ignoring case; a
        // blank text matches every item.
        target.value = list.map { s ->
            val kept = s.items.filter { item ->
                (values.isEmpty() || item.attributes.any { it.type == 12 && values.contains(it.value) }) &&
                        (text.isBlank() || item.item?.title?.contains(text, true) == true ||
                                item.item?.searchText?.contains(text, true) == true)
            }
            // Building new SectionPojo objects leaves the source sections unchanged. A section
            // whose items all drop out stays in the list with no items, and items with a null
            // sortIndex sort first.
            SectionPojo().apply {
                section = s.section
                controls = s.controls
                // sort type 2 orders by date, any other by the items' sortIndex
                items = if (sortType.value == 2) kept.sortedWith(DatesComparator) else kept.sortedBy { it.item?.sortIndex }
            }
        }
    }
}
