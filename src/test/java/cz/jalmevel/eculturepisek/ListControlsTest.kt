/*
 * Drives the running app under Robolectric. Each test opens a section list from the dashboard,
 * works its controls through the list's views, the toolbar menu and dialogs, and then reads back
 * the rows that are shown. Every test starts from a fresh database, the served sample data and
 * empty preferences, all set up before launch. openSection is the way in, rows, awaitRows,
 * menuItem, badge and chips read the opened list, and swipe sends raw touch events. The filter
 * choice and the hidden row are checked again after going back and reopening the section, so both
 * must last beyond one fragment.
 */
package cz.jalmevel.eculturepisek

import android.content.DialogInterface
import android.os.Looper
import android.os.SystemClock
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import cz.jalmevel.eculturepisek.fragment.FilterDialogFragment
import cz.jalmevel.eculturepisek.fragment.ListFragment
import cz.jalmevel.eculturepisek.fragment.SectionMapFragment
import cz.jalmevel.eculturepisek.utils.CityguidePrefs
import cz.jalmevel.eculturepisek.widget.ListItemWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The controls of a section list, reached from the dashboard on the served sample data
 * (sections 1 Akce: filter, sort, search, map; 2 Zprávy: swipe to hide; 3 Památky: search, map).
 */
@RunWith(RobolectricTestRunner::class)
class ListControlsTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        TestSupport.freshDatabase()
        TestSupport.serve()
        // the app's preferences object outlives a test's application: drop earlier choices
        CityguidePrefs.prefs.edit().clear().commit()
        // Launched last, after the database, server and preferences are ready, so the first screen
        // reads only the clean state.
        activity = TestSupport.launch()
    }

    /** Taps the dashboard tile of the [index]th section and returns the list it opens. */
    private fun openSection(index: Int, title: String): ListFragment {
        // The first RecyclerView under the window is taken as the dashboard, which holds only
        // while the dashboard is the front screen.
        val dashboard = TestSupport.findAll(activity.window.decorView, RecyclerView::class.java).first()
        // Section tiles start at adapter position 2, so index 0 (Akce) is position 2 and index 2
        // (Památky) is position 4.
        TestSupport.waitUntil { (dashboard.adapter?.itemCount ?: 0) > 2 + index }
        dashboard.scrollToPosition(2 + index)
        // Scrolling only requests a layout, and the view holder exists only once the tile is
        // bound; clicking earlier would dereference null.
        TestSupport.waitUntil { dashboard.findViewHolderForAdapterPosition(2 + index) != null }
        (dashboard.findViewHolderForAdapterPosition(2 + index)!!.itemView as ViewGroup).getChildAt(0).performClick()
        var list: ListFragment? = null
        // The fragment is looked up again on every pass because it appears only after its
        // transaction runs; waiting until its RecyclerView is laid out lets rows be read at once.
        TestSupport.waitUntil {
            list = activity.supportFragmentManager.findFragmentByTag("ListFragment") as? ListFragment
            list?.isResumed == true && list?.w?.recyclerView?.isLaidOut == true
        }
        // The title shows that the tap opened the intended section and not a neighbouring tile.
        assertEquals(title, activity.supportActionBar?.title)
        return list!!
    }

    /**
     * Only ListItemWidget rows with a non-null itemGuid count, which leaves out the search field,
     * the chip row and other widgets that carry no item; titles come back in display order.
     */
    private fun rows(list: ListFragment): List<String> {
        val adapter = list.w.adapter!!
        return (0 until adapter.itemCount).mapNotNull { adapter.getItem(it) as? ListItemWidget }
            .filter { it.itemGuid != null }.map { it.titleText }
    }

    /**
     * If waitUntil gives up with an AssertionError, the repeated assertEquals fails in its place
     * with both lists in the message.
     */
    private fun awaitRows(list: ListFragment, expected: List<String>) {
        try {
            TestSupport.waitUntil(10000) { rows(list) == expected }
        } catch (e: AssertionError) {
            assertEquals(expected, rows(list))
        }
    }

    private fun menuItem(title: String): MenuItem {
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // The toolbar menu can be filled after the list appears, so the lookup waits for an item
        // with that title and then takes the first match.
        TestSupport.waitUntil { (0 until menu.size()).any { menu.getItem(it).title == title } }
        return (0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }
    }

    /**
     * The badge is a TextView inside the Filter item's action view, not part of the menu title.
     */
    private fun badge() = menuItem("Filter").actionView!!.findViewById<TextView>(R.id.badgeTextView)

    private fun chips(list: ListFragment): List<Chip> {
        // Chips are searched among the RecyclerView's child views, which exist only for attached
        // rows, so the list is first scrolled back to the top where the chip row sits.
        list.w.recyclerView!!.scrollToPosition(0)
        TestSupport.waitUntil { true }
        return TestSupport.findAll(list.w.recyclerView!!, Chip::class.java)
    }

    /**
     * Památky's rows in display order; the search and map tests compare against the whole list.
     */
    private val pamatky = listOf("Sladovna", "Putimská brána", "Městská knihovna", "Kostel Narození Panny Marie", "Kamenný most")

    @Test
    fun searchNarrowsTheList() {
        val list = openSection(2, "Památky")
        awaitRows(list, pamatky)
        // The search box is the list's only EditText; upper-case "MUZEUM" still leaves Sladovna,
        // so the match ignores case.
        TestSupport.findAll(list.w.recyclerView!!, EditText::class.java).single().setText("MUZEUM")
        awaitRows(list, listOf("Sladovna"))
        // Emptying the text must bring back every row in the original order.
        TestSupport.findAll(list.w.recyclerView!!, EditText::class.java).single().setText("")
        awaitRows(list, pamatky)
    }

    @Test
    fun filterShowsChipsAndBadgeAndIsKeptPerSection() {
        var list = openSection(0, "Akce")
        // Both conditions are needed: the exhibition alone could be the first row to arrive, and
        // all must hold the full unfiltered list for the end of the test.
        TestSupport.waitUntil { rows(list).contains("Výstava Písek v proměnách") && rows(list).size > 1 }
        val all = rows(list)

        menuItem("Filter").actionView!!.performClick()
        TestSupport.waitUntil { list.childFragmentManager.fragments.any { it is FilterDialogFragment } }
        // The filter dialog is a child fragment of the list, and its AlertDialog lists one row per
        // offered option name.
        val dialog = (list.childFragmentManager.fragments.single { it is FilterDialogFragment } as FilterDialogFragment).dialog as AlertDialog
        val names = (0 until dialog.listView.adapter.count).map { dialog.listView.adapter.getItem(it).toString() }
        // film is offered by the control, but its only event has passed; sport has no event at all
        assertFalse(names.contains("Film") || names.contains("Sport"))
        // The Výstavy row is picked by its name; clicking marks the option, and the positive
        // button applies the choice.
        dialog.listView.performItemClick(null, names.indexOf("Výstavy"), 0)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        awaitRows(list, listOf("Výstava Písek v proměnách"))
        assertEquals(listOf("Výstavy"), chips(list).map { it.text.toString() })
        // The badge shows how many options are selected, here 1, and can change after the rows do.
        TestSupport.waitUntil(5000) { badge().text == "1" }
        assertEquals(View.VISIBLE, badge().visibility)

        // the choice is kept for the section: opened again, the list comes filtered
        activity.onBackPressed()
        // Waiting until the list fragment is gone makes the reopened list a new instance, one that
        // has to load the choice from stored preferences.
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("ListFragment") == null }
        list = openSection(0, "Akce")
        awaitRows(list, listOf("Výstava Písek v proměnách"))
        TestSupport.waitUntil(5000) { badge().text == "1" }

        // closing the chip widens the list again and hides the badge
        chips(list).single().performCloseIconClick()
        awaitRows(list, all)
        assertTrue(chips(list).isEmpty())
        assertEquals(View.GONE, badge().visibility)
    }

    @Test
    fun defaultSortIsTheLowestSortIndexOptionByDate() {
        // Akce's sort options: "Podle data" (sortIndex 1, type 2) before "Podle pořadí" (type 1);
        // date order puts the running exhibition (no start ahead) first, then upcoming starts;
        // the passed film is left out
        val list = openSection(0, "Akce")
        // Expected date order; the check below keeps only the titles that are shown, so it
        // compares order alone.
        val byDate = listOf("Výstava Písek v proměnách", "Koncert v Prácheňském muzeu", "Vánoční trhy", "Divadlo: Lucerna")
        TestSupport.waitUntil { rows(list).contains("Divadlo: Lucerna") }
        assertEquals(byDate.filter { it in rows(list) }, rows(list))
        // Requiring the first and the last title keeps the order check from passing on a nearly
        // empty list.
        assertTrue(rows(list).containsAll(listOf(byDate.first(), byDate.last())))
    }

    @Test
    fun swipeHidesTheRowForGood() {
        val messages = listOf("Uzavírka Kamenného mostu", "Nové parkoviště u nádraží", "Svoz odpadu o svátcích")
        var list = openSection(1, "Zprávy")
        awaitRows(list, messages)
        val rv = list.w.recyclerView!!
        // The position is found by title rather than assumed, because non-item widgets come first
        // in the adapter.
        val position = (0 until rv.adapter!!.itemCount).first { (list.w.adapter!!.getItem(it) as? ListItemWidget)?.titleText == messages[1] }
        swipe(rv, rv.findViewHolderForAdapterPosition(position)!!.itemView)
        // No wait is needed here, since swipe has already run the looper for two seconds.
        assertEquals(listOf(messages[0], messages[2]), rows(list))

        activity.onBackPressed()
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentByTag("ListFragment") == null }
        list = openSection(1, "Zprávy")
        // The row is still missing after reopening, so hiding is stored beyond the fragment.
        awaitRows(list, listOf(messages[0], messages[2]))
    }

    private fun swipe(rv: RecyclerView, row: View) {
        // All events run along the row's vertical middle, so every one lands on that row.
        val y = row.top + row.height / 2f
        val t = SystemClock.uptimeMillis()
        // Every event shares the down time t and is recycled after dispatch, because
        // MotionEvent.obtain hands out pooled objects.
        fun send(action: Int, x: Float, dt: Long) =
            MotionEvent.obtain(t, t + dt, action, x, y, 0).also { rv.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, rv.width * 0.1f, 0)
        // Eight moves step x from 20% to 90% of the width, 10 ms apart; on a 1000 px list they go
        // 200, 300 … 900 within 80 ms.
        for (i in 1..8) send(MotionEvent.ACTION_MOVE, rv.width * (0.1f + 0.1f * i), 10L * i)
        send(MotionEvent.ACTION_UP, rv.width * 0.9f, 90)
        // Ten idles of 200 ms move the main looper two seconds ahead, so the swipe animation can
        // finish and the hide can take effect.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
    }

    @Test
    fun mapMenuOpensTheSectionMapWithTheListsItems() {
        val list = openSection(2, "Památky")
        awaitRows(list, pamatky)
        val map = menuItem("Mapa")
        // performIdentifierAction runs the item as a tap would, through the fragment's menu
        // handling.
        activity.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(map.itemId, 0)
        var fragment: SectionMapFragment? = null
        TestSupport.waitUntil {
            // The map replaces the list in the container; featureCollection is polled because it
            // is set only once the items arrive.
            fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as? SectionMapFragment
            fragment?.featureCollection != null
        }
        // a marker per located item of the section; the library has no coordinates
        assertEquals(listOf("Sladovna", "Putimská brána"),
            fragment!!.featureCollection!!.features()!!.map { it.getStringProperty("PROPERTY_TITLE") })
        // The map keeps the section's title in the action bar.
        assertEquals("Památky", activity.supportActionBar?.title)
    }
}
