/*
 * Robolectric tests of MainActivity's dashboard and the section list it opens, on the served
 * sample. Each test starts with a fresh database and a launched activity. Screens and widgets are
 * found through TestSupport, rows are tapped by their widget, and the tests check which fragment
 * opens with which arguments. Section tiles are told apart by their background colour hex, which
 * serves as the key in place of their titles.
 */
package cz.jalmevel.eculturepisek

import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import cz.jalmevel.eculturepisek.fragment.DashboardFragment
import cz.jalmevel.eculturepisek.fragment.DetailFragment
import cz.jalmevel.eculturepisek.fragment.ListFragment
import cz.jalmevel.eculturepisek.fragment.SettingsFragment
import cz.jalmevel.eculturepisek.preparator.CityguideViewModel
import cz.jalmevel.eculturepisek.utils.CityguidePrefs
import cz.jalmevel.eculturepisek.widget.ListItemWidget
import cz.jalmevel.eculturepisek.widgets.DashboardWidget
import cz.jalmevel.eculturepisek.widgets.SlideWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.ImageWidget
import cz.jalmevel.et_preparator.PreparatorConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The dashboard and the section list it opens, on the served sample. */
@RunWith(RobolectricTestRunner::class)
class DashboardTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        TestSupport.noCustomTabsService()
        TestSupport.freshDatabase()
        TestSupport.serve()
        activity = TestSupport.launch()
    }

    /**
     * The default argument lets most calls use the shared activity, while the bubble test passes a
     * newly built one.
     */
    private fun dashboard(activity: MainActivity = this.activity) = TestSupport.screen(activity, DashboardFragment::class.java)

    /** The section tiles, by colour, once all four are there. */
    private fun tiles(screen: DashboardFragment) = TestSupport.widgets(screen) { it.count { w -> w is DashboardWidget } == 4 }
        .filterIsInstance<DashboardWidget>().associateBy { it.backgroundColorHex }

    /**
     * Returns to the dashboard and waits for it to show again before the next step.
     */
    private fun back() {
        activity.onBackPressed()
        dashboard()
    }

    /**
     * Clicks the tile of the given colour and waits for the ListFragment it opens; getValue throws
     * if no tile has that colour.
     */
    private fun openSection(color: String): ListFragment {
        val screen = dashboard()
        TestSupport.rowView(screen, tiles(screen).getValue(color)).performClick()
        return TestSupport.screen(activity, ListFragment::class.java)
    }

    @Test
    fun dashboardOpensSettingsEventsAndSections() {
        val screen = dashboard()
        // header, slider and the four section tiles; each return from the back stack builds them anew
        val widgets = { TestSupport.widgets(screen) { it.size == 6 } }
        // The header image opens the settings screen.
        TestSupport.rowView(screen, widgets().first { it is ImageWidget }).performClick()
        TestSupport.screen(activity, SettingsFragment::class.java)
        back()

        // the slider: items with importance over 3 and a main image
        val slider = TestSupport.rowView(screen, widgets().first { it is SlideWidget })
        val event = TestSupport.findAll(slider, TextView::class.java).first { it.text == "Výstava Písek v proměnách" }
        // These two sample items fail the slider's rule, so neither of them appears.
        assertTrue(TestSupport.texts(slider).none { it == "Kamenný most" || it == "Divadlo: Lucerna" })
        // The walk starts at the text's parent and stops at the first ancestor with a click
        // listener, which is the clickable slide.
        generateSequence(event.parent as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // 103 is the guid of the sample's exhibition item.
        assertEquals(103L, TestSupport.screen(activity, DetailFragment::class.java).arguments!!.getLong("itemGuid"))
        back()

        // One tile per section colour.
        assertEquals(setOf("#e53935", "#1e88e5", "#43a047", "#fb8c00"), tiles(screen).keys)
        // The orange tile opens the section titled Trasy.
        assertEquals("Trasy", openSection("#fb8c00").section?.section?.title)
    }

    @Test
    fun sectionListShowsItsItemsThenItsChildSections() {
        // The wait lasts until the last expected row, Kamenný most, is present, so the whole list
        // is loaded before it is compared.
        val list = openSection("#43a047")
        val rows = TestSupport.widgets(list) { w -> w.any { it is ListItemWidget && it.titleText == "Kamenný most" } }
            .filterIsInstance<ListItemWidget>()
        // The green section's own items come first, then each child section (Kostely, Mosty)
        // followed by its items.
        assertEquals(listOf("Sladovna", "Putimská brána", "Městská knihovna", "Kostely", "Kostel Narození Panny Marie", "Mosty", "Kamenný most"),
            rows.map { it.titleText })
        // A row for a child section carries no itemGuid.
        assertNull(rows.first { it.titleText == "Mosty" }.itemGuid)

        TestSupport.rowView(list, rows.first { it.titleText == "Sladovna" }).performClick()
        // The Sladovna row opens item 123.
        assertEquals(123L, TestSupport.screen(activity, DetailFragment::class.java).arguments!!.getLong("itemGuid"))
    }

    @Test
    fun sectionWithoutColourOpensItsEventAndItemsInTheAppsColour() {
        dashboard()
        // Clears the colour of section 1 directly in SQL, then builds a new activity so that the
        // dashboard reads the changed row.
        App.database.openHelper.writableDatabase.execSQL("UPDATE Section SET color = NULL WHERE guid = ?", arrayOf<Any>(1))
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = dashboard()
        val detailColour = { TestSupport.screen(activity, DetailFragment::class.java).arguments!!.let { it.getLong("itemGuid") to it.getInt(DetailFragment.SECTION_COLOR) } }
        val slider = TestSupport.rowView(screen, TestSupport.widgets(screen) { it.size == 6 }.first { it is SlideWidget })
        val event = TestSupport.findAll(slider, TextView::class.java).first { it.text == "Výstava Písek v proměnách" }
        generateSequence(event.parent as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        // For an event in a section without its own colour, the detail's SECTION_COLOR argument
        // must equal the expected fallback colour.
        assertEquals(103L to c.primaryColor.int, detailColour())
        back()

        // The colourless tile's hex reads "#null", and that is the key it is found by.
        val list = openSection("#null")
        val row = TestSupport.widgets(list) { w -> w.any { it is ListItemWidget && it.titleText == "Vánoční trhy" } }
            .first { it is ListItemWidget && it.titleText == "Vánoční trhy" }
        TestSupport.rowView(list, row).performClick()
        assertEquals(102L to c.primaryColor.int, detailColour())
    }

    /** The messages tile's bubble, once the dashboard has its unread count. */
    private fun bubble(screen: DashboardFragment): Int? {
        // Waits for newMsgCount to hold a value, so the bubble reflects the unread count and not
        // an initial state.
        TestSupport.await(ViewModelProviders.of(screen).get(CityguideViewModel::class.java).newMsgCount)
        return tiles(screen).getValue("#1e88e5").bubbleCount
    }

    @Test
    fun openingTheMessagesSectionMarksThemRead() {
        // the first import leaves its three messages unread; only the messages tile has a bubble
        assertEquals(3, bubble(dashboard()))
        // Only one tile has a bubble.
        assertEquals(1, tiles(dashboard()).values.count { it.bubbleCount != null })

        openSection("#1e88e5")
        // Release date of the newest sample message; opening the section stores it as the last one
        // read.
        val newest = PreparatorConverter().stringToDate("2026-12-15 08:00:00")
        TestSupport.waitUntil { CityguidePrefs.lastMessageReleaseDate == newest }

        // A newly built activity reads the stored date, finds no unread messages and shows no
        // bubble.
        assertNull(bubble(dashboard(Robolectric.buildActivity(MainActivity::class.java).setup().get())))
    }
}
