/*
 * Checks the data rules under the list controls with no UI involved. ListItemMediatorLiveData gets
 * LiveData of one built section plus filter, search and sort sources, and its filtered output is
 * read after each change. Fixtures come from item, with dates from at relative to the current day,
 * so the results do not depend on when the tests run. FilterPrefs is checked against the shared
 * preferences, which clearPrefs wipes before each test, and ignoreHiddenAndPassed and
 * DatesComparator are checked on their own.
 */
package cz.jalmevel.eculturepisek

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cz.jalmevel.eculturepisek.preparator.Attribute
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import cz.jalmevel.eculturepisek.preparator.Option
import cz.jalmevel.eculturepisek.preparator.Section
import cz.jalmevel.eculturepisek.preparator.SectionPojo
import cz.jalmevel.eculturepisek.preparator.ignoreHiddenAndPassed
import cz.jalmevel.eculturepisek.utils.CityguidePrefs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar
import cz.jalmevel.eculturepisek.preparator.Date as ItemDate

/** The rules under the list controls: filter / search / sort, FilterPrefs, hidden and passed items, date order. */
@RunWith(RobolectricTestRunner::class)
class ListPipelineTest {

    @Before
    fun clearPrefs() {
        // The preferences outlive a test's application, so filters saved by earlier tests are
        // removed first.
        CityguidePrefs.prefs.edit().clear().commit()
    }

    /**
     * Shifts now by days; when an hour is given it also sets that hour and minute 0 but keeps the
     * current seconds and milliseconds, so at(0, 0) is a moment within the first minute of today.
     */
    private fun at(days: Int, hour: Int? = null): java.util.Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, days)
        hour?.let { set(Calendar.HOUR_OF_DAY, it); set(Calendar.MINUTE, 0) }
    }.time

    /**
     * sortIndex defaults to the guid, so items built without one keep their listed order under
     * sort by index.
     */
    private fun item(
        guid: Long, title: String, sortIndex: Int = guid.toInt(), searchText: String? = null, hidden: Boolean? = null,
        attributes: List<Pair<Int, String>> = listOf(), dates: List<Pair<java.util.Date?, java.util.Date?>> = listOf()
    ) = ItemPojo().apply {
        item = Item(guid, title = title, sortIndex = sortIndex, searchText = searchText, hidden = hidden)
        // Attribute and date guids are guid * 10 + position; item 2's two attributes, for example,
        // get 20 and 21.
        this.attributes = attributes.mapIndexed { i, (type, value) -> Attribute(guid * 10 + i, type = type, value = value, attributeItem = guid) }
        this.dates = dates.mapIndexed { i, (start, end) -> ItemDate(guid * 10 + i, startDate = start, endDate = end, dateItem = guid) }
    }

    /**
     * All items go into a single section with guid 1, the section the FilterPrefs below are
     * created for.
     */
    private fun sections(vararg items: ItemPojo) = MutableLiveData<List<SectionPojo>>(listOf(SectionPojo().apply {
        section = Section(1, title = "Akce")
        this.items = items.toList()
    }))

    private fun titles(data: LiveData<List<SectionPojo>>): List<String?> {
        // A do-nothing observer keeps the LiveData active so it follows its sources and holds a
        // value; it is never removed, and each call adds one more.
        data.observeForever { }
        return data.value!!.single().items.map { it.item?.title }
    }

    /**
     * Each option's guid is what gets stored and selected, its name is shown on chips, and its
     * value is matched against item attributes.
     */
    private val hudba = Option(21, sortIndex = 1, name = "Hudba", value = "hudba")
    private val trhy = Option(22, sortIndex = 2, name = "Trhy", value = "trhy")
    private val film = Option(25, sortIndex = 5, name = "Film", value = "film")

    @Test
    fun filterKeepsItemsWithASelectedValueOfType12() {
        val filter = MutableLiveData<FilterPrefs>()
        val live = ListItemMediatorLiveData(sections(
            item(1, "Koncert", attributes = listOf(12 to "hudba")),
            item(2, "Trhy", attributes = listOf(12 to "trhy", 18 to "4")),
            item(3, "Hudba v textu", attributes = listOf(18 to "hudba")),
            item(4, "Bez atributů")
        ), filter, null, MutableLiveData(1)).filtered
        // With no filter value posted yet, every item passes.
        assertEquals(listOf("Koncert", "Trhy", "Hudba v textu", "Bez atributů"), titles(live))
        filter.value = FilterPrefs.create(1, listOf(hudba, trhy, film), listOf(21L))
        // Selecting 21 (hudba) keeps only Koncert. Hudba v textu carries hudba under type 18,
        // which the filter does not read, and the item without attributes drops out.
        assertEquals(listOf("Koncert"), titles(live))
        filter.value = FilterPrefs.create(1, listOf(hudba, trhy, film), listOf(21L, 22L))
        // Two selected options keep items that carry either value.
        assertEquals(listOf("Koncert", "Trhy"), titles(live))
        filter.value = FilterPrefs.create(1, listOf(hudba, trhy, film), listOf())
        // An empty selection means no filtering at all, not an empty list.
        assertEquals(4, titles(live).size)
    }

    @Test
    fun searchMatchesTitleOrSearchTextIgnoringCaseAndAddsToTheFilter() {
        val filter = MutableLiveData<FilterPrefs>()
        val search = MutableLiveData<String>()
        val live = ListItemMediatorLiveData(sections(
            item(1, "Kamenný most", searchText = "gotika", attributes = listOf(12 to "pamatka")),
            item(2, "Sladovna", searchText = "muzeum deti", attributes = listOf(12 to "pamatka")),
            item(3, "Prácheňské muzeum", searchText = null, attributes = listOf(12 to "hudba"))
        ), filter, search, MutableLiveData(1)).filtered
        search.value = "MOST"
        // Upper-case MOST finds the title Kamenný most.
        assertEquals(listOf("Kamenný most"), titles(live))
        search.value = "muzeum"
        // Sladovna matches through its searchText and Prácheňské muzeum through its title, and
        // they keep their given order.
        assertEquals(listOf("Sladovna", "Prácheňské muzeum"), titles(live))
        filter.value = FilterPrefs.create(1, listOf(hudba), listOf(21L))
        // Search and filter both apply, so only the muzeum hit that carries hudba is left.
        assertEquals(listOf("Prácheňské muzeum"), titles(live))
        filter.value = FilterPrefs.create(1, listOf(hudba), listOf())
        search.value = "  "
        // A blank search string, together with an empty selection, lets all three items through.
        assertEquals(3, titles(live).size)
    }

    @Test
    fun sortType2OrdersByDateAnyOtherBySortIndex() {
        val sort = MutableLiveData<Int>(2)
        val live = ListItemMediatorLiveData(sections(
            item(1, "Pozdě", sortIndex = 1, dates = listOf(at(9) to at(9))),
            item(2, "Brzy", sortIndex = 3, dates = listOf(at(2) to at(2))),
            item(3, "Bez data", sortIndex = 2)
        ), null, null, sort).filtered
        // Type 2 puts the undated item first, then the start at(2) before at(9), which is the
        // reverse of their sortIndex order.
        assertEquals(listOf("Bez data", "Brzy", "Pozdě"), titles(live))
        sort.value = 1
        // Type 1 orders by sortIndex 1, 2, 3.
        assertEquals(listOf("Pozdě", "Bez data", "Brzy"), titles(live))
        // a sort control without options posts null: the items' own order
        sort.value = null
        // null produces the same sequence as sortIndex here.
        assertEquals(listOf("Pozdě", "Bez data", "Brzy"), titles(live))
    }

    @Test
    fun filterPrefsAreKeptPerSectionAndForTheOfferedOptionsOnly() {
        FilterPrefs.create(1, listOf(hudba, trhy), listOf(22L)).save()
        // Saved for section 1, the selection of guid 22 comes back while the same options are
        // offered.
        assertEquals(listOf(22L), FilterPrefs.loadFromSharedPrefs(1, listOf(hudba, trhy)).selected.map { it.guid })
        // A different section guid finds nothing saved.
        assertEquals(listOf<Long>(), FilterPrefs.loadFromSharedPrefs(2, listOf(hudba, trhy)).selected.map { it.guid })
        // an option the section no longer offers is not selected any more
        assertEquals(listOf<Long>(), FilterPrefs.loadFromSharedPrefs(1, listOf(hudba, film)).selected.map { it.guid })
        FilterPrefs.create(1, listOf(hudba, trhy), listOf()).save()
        // Saving an empty selection replaces the stored one.
        assertEquals(listOf<Long>(), FilterPrefs.loadFromSharedPrefs(1, listOf(hudba, trhy)).selected.map { it.guid })
    }

    @Test
    fun closingAChipDeselectsThatOptionAndSavesTheRest() {
        val prefs = FilterPrefs.create(4, listOf(hudba, trhy, film), listOf(21L, 22L))
        // chips show the names, the list filters on the values, both of the selected options only
        assertEquals(listOf("Hudba", "Trhy"), prefs.stringsForChips)
        assertEquals(listOf("hudba", "trhy"), prefs.newOptionsPredicates)
        // removeAndCloneFromChip takes the chip's shown name and returns a new FilterPrefs.
        val left = prefs.removeAndCloneFromChip("Hudba")
        assertEquals(listOf("Trhy"), left.stringsForChips)
        assertEquals(listOf("trhy"), left.newOptionsPredicates)
        // The original object still holds both options after the call.
        assertEquals(listOf("Hudba", "Trhy"), prefs.stringsForChips)
        // The reduced selection is already stored for section 4 without a save call.
        assertEquals(listOf(22L), FilterPrefs.loadFromSharedPrefs(4, listOf(hudba, trhy, film)).selected.map { it.guid })
    }

    @Test
    fun hiddenItemsAndEventsThatHaveAllPassedAreDropped() {
        val live = ignoreHiddenAndPassed(sections(
            item(1, "Skrytá", hidden = true),
            item(2, "Proběhlá", dates = listOf(at(-9) to at(-9), at(-2) to at(-2))),
            item(3, "Ještě jednou", dates = listOf(at(-2) to at(-2), at(3) to at(3))),
            item(4, "Probíhá", dates = listOf(at(-30) to at(30))),
            item(5, "Dnes bez konce", dates = listOf(at(0, 0) to null)),
            item(6, "Včera bez konce", dates = listOf(at(-1) to null)),
            item(7, "Bez data", hidden = false)
        ))
        // Dropped are the hidden item, one whose dates are all past and one that began yesterday
        // with no end. Kept are one date still ahead, a running range, a start today with no end
        // and no dates at all, with hidden = false acting like null.
        assertEquals(listOf("Ještě jednou", "Probíhá", "Dnes bez konce", "Bez data"), titles(live))
    }

    @Test
    fun datesComparatorOrdersByTheEarliestStartFromTodayOn() {
        val later = item(1, "Později", dates = listOf(at(-5) to at(-5), at(3) to at(3)))
        val sooner = item(2, "Dříve", dates = listOf(at(5) to at(5), at(1) to at(1)))
        val passed = item(3, "Proběhlo", dates = listOf(at(-1) to at(-1)))
        // todayStart is used as the start so the date counts as today whatever the hour.
        val today = item(4, "Dnes", dates = listOf(DatesComparator.todayStart to at(0, 23)))
        val none = item(5, "Bez data")
        // Proběhlo has no start from today on and sorts first, like an undated item. Dnes comes
        // next, then Dříve by its earliest coming start at(1) rather than at(5), then Později by
        // at(3), with its past at(-5) ignored.
        assertEquals(listOf("Proběhlo", "Dnes", "Dříve", "Později"),
            listOf(later, sooner, passed, today).sortedWith(DatesComparator).map { it.item?.title })
        // A passed item and an undated one compare as equal.
        assertEquals(0, DatesComparator.compare(passed, none))
    }
}
