/*
 * Robolectric tests of DetailFragment on the served sample. Each test opens an item, either
 * through a launch intent extra or by navigation, and waits for its rows. It then checks the
 * widgets the detail builds and the intents, toasts and fragments its taps produce. Rows are found
 * by their texts and clicked through TestSupport.rowView. Started activities are read with
 * shadowOf(activity).nextStartedActivity, which hands out each one only once.
 */
package cz.jalmevel.eculturepisek

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.CalendarContract
import android.text.Spanned
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import cz.jalmevel.eculturepisek.fragment.BaseDynamicWidgetFragmentV2
import cz.jalmevel.eculturepisek.fragment.DetailFragment
import cz.jalmevel.eculturepisek.utils.DeeplinkUtils
import cz.jalmevel.eculturepisek.widget.ListItemWidget
import cz.jalmevel.eculturepisek.widgets.SlideWidget
import cz.jalmevel.et_gallery.PhotoPagerFragment
import cz.jalmevel.et_kutils.widgetBase.widgets.ImageWidget
import cz.jalmevel.et_kutils.widgetBase.widgets.TextWidget
import cz.jalmevel.et_preparator.PreparatorConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** An item's detail opened from the app (deep link guid), its buttons, and the photo pager. */
@RunWith(RobolectricTestRunner::class)
class DetailTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        TestSupport.freshDatabase()
        TestSupport.serve()
        TestSupport.noCustomTabsService()
    }

    /**
     * Launches with the CG_ITEM_GUID extra, the way an outside intent reaches a detail.
     */
    private fun open(guid: Long): DetailFragment {
        activity = TestSupport.launch(Intent(Intent.ACTION_MAIN).putExtra("CG_ITEM_GUID", guid))
        return shown(null)
    }

    /** The detail in the container once its rows are built (other than [previous]). */
    private fun shown(previous: DetailFragment?): DetailFragment {
        var detail: DetailFragment? = null
        // Polls until the container holds a resumed DetailFragment that is not previous, compared
        // by identity, and is laid out; a tap that opens a second detail therefore waits for the
        // new one.
        TestSupport.waitUntil {
            detail = activity.supportFragmentManager.findFragmentById(R.id.container) as? DetailFragment
            detail != null && detail !== previous && detail!!.isResumed && detail!!.w.recyclerView?.isLaidOut == true
        }
        // Then waits for more than three widgets, so callers get a filled list.
        TestSupport.widgets(detail!!) { it.size > 3 }
        return detail!!
    }

    /**
     * Waits for a toolbar item with that title to exist, invokes it by its id, then lets the
     * result settle.
     */
    private fun menu(title: String) {
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        TestSupport.waitUntil { (0 until menu.size()).any { menu.getItem(it).title == title } }
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == title }.itemId, 0)
        TestSupport.waitUntil { true }
    }

    /** Taps the row showing [text] and returns the activity intent it started, if any. */
    private fun tap(screen: BaseDynamicWidgetFragmentV2, text: String): Intent? {
        // Takes the first row, in widget order, whose texts contain text; a partial match is
        // enough, so the text has to be unique among the rows.
        TestSupport.widgets(screen).asSequence().map { TestSupport.rowView(screen, it) }
            .first { row -> TestSupport.texts(row).any { it.contains(text) } }.performClick()
        TestSupport.waitUntil { true }
        // Null when the tap started no activity, as for a plain label.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun detailShowsTheItemAndItsButtonsStartTheirIntents() {
        // Item 101 is the sample concert with two photos, a time range, a place, links and
        // contacts.
        val detail = open(101)
        val widgets = TestSupport.widgets(detail)
        assertEquals("http://data.example/data/pisek/files/koncert-1.png", (widgets[0] as ImageWidget).url)
        assertEquals("Koncert v Prácheňském muzeu", (widgets[1] as TextWidget).text)
        // the second photo goes to the gallery slider, the first one is the header
        assertEquals(listOf("http://data.example/data/pisek/files/koncert-2.png"),
            widgets.filterIsInstance<SlideWidget>().single().items.map { it.image })
        // the item's text has its web address made a link
        val text = TestSupport.rowView(detail, widgets.filterIsInstance<TextWidget>().first { it.text.startsWith("Večer") }) as TextView
        assertEquals(listOf("http://www.muzeum.example"), (text.text as Spanned).getSpans(0, text.length(), URLSpan::class.java).map { it.url })

        // The date row shows the same-day range form, and its tap inserts a calendar event whose
        // begin time equals the parsed start.
        val calendar = tap(detail, "16. 12. 2026 19:00 – 21:00")!!
        assertEquals(Intent.ACTION_INSERT, calendar.action)
        assertEquals("Koncert v Prácheňském muzeu", calendar.getStringExtra(CalendarContract.Events.TITLE))
        assertEquals(PreparatorConverter().stringToDate("2026-12-16 19:00:00")!!.time,
            calendar.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0))
        // Each row is tapped in turn and must start an intent with that action whose data begins
        // with the given prefix; the tel: data has its plus sign encoded as %2B.
        listOf(
            Triple("Prácheňské muzeum, Velké náměstí 114", Intent.ACTION_VIEW, "geo:49.3086,14.1476?q=49.3086,14.1476("),
            Triple("Vstupenky", Intent.ACTION_VIEW, "http://www.muzeum.example/vstupenky"),
            Triple("Zobrazit online detail", Intent.ACTION_VIEW, "http://www.pisek.example/akce/koncert"),
            Triple("Pokladna", Intent.ACTION_DIAL, "tel:%2B420382201111"),
            Triple("info@muzeum.example", Intent.ACTION_SENDTO, "mailto:info@muzeum.example"),
            Triple("Web muzea", Intent.ACTION_VIEW, "http://www.muzeum.example")
        ).forEach { (row, action, data) ->
            val intent = tap(detail, row)!!
            // The row text serves as the assertion message, so a failure names the row.
            assertEquals(row, action, intent.action)
            assertTrue("$row: ${intent.dataString}", intent.dataString!!.startsWith(data))
        }
    }

    @Test
    fun contactOfAnotherTypeIsLeftOut() {
        activity = TestSupport.launch()
        // Adds a contact of type 4 to card 501 of item 101 directly in SQL; the detail must leave
        // this type out.
        App.database.openHelper.writableDatabase.execSQL("INSERT INTO Contact (guid, type, value, contactContactCard) VALUES (?, ?, ?, ?)",
            arrayOf<Any>(609, 4, "Fax 382 201 112", 501))
        // This time the detail is opened through the guid extra.
        activity = Robolectric.buildActivity(MainActivity::class.java, Intent().putExtra("guid", 101L)).setup().get()
        val detail = shown(null)
        val texts = TestSupport.widgets(detail).flatMap { TestSupport.texts(TestSupport.rowView(detail, it)) }
        assertTrue(texts.containsAll(listOf("Pokladna", "info@muzeum.example", "Web muzea")))
        assertFalse(texts.any { it.contains("Fax") })
    }

    @Test
    fun placeWithoutCoordinatesIsAPlainLabel() {
        // Item 103's place has no coordinates, so its row is text only, with no click listener and
        // no map row.
        val detail = open(103)
        val rows = TestSupport.widgets(detail).map { TestSupport.rowView(detail, it) }
        val place = rows.single { TestSupport.texts(it).contains("Sladovna") }
        assertEquals(listOf("Sladovna"), TestSupport.texts(place))
        assertFalse(place.hasOnClickListeners())
        assertFalse(rows.any { TestSupport.texts(it).contains("Zobrazit na mapě") })
    }

    @Test
    fun pointsOfInterestAreListedAndOpenTheirDetail() {
        // Item 131 lists its points of interest as ListItemWidget rows; only the set of titles is
        // checked, not their order.
        val detail = open(131)
        val pois = TestSupport.widgets(detail) { it.any { w -> w is ListItemWidget } }.filterIsInstance<ListItemWidget>()
        assertEquals(setOf("Kamenný most", "Sladovna"), pois.map { it.titleText }.toSet())
        tap(detail, "Sladovna")
        // shown(detail) waits for a new DetailFragment, not the one that is still showing.
        assertEquals(123L, shown(detail).arguments!!.getLong("itemGuid"))
    }

    @Test
    fun shareStartsAChooserWithTheItemsLink() {
        open(101)
        val sharer = ComponentName("share.example", "share.example.Share")
        // Registers an activity that accepts ACTION_SEND with text/plain, so the share has
        // something to handle it.
        shadowOf(activity.packageManager).addActivityIfNotPresent(sharer)
        shadowOf(activity.packageManager).addIntentFilterForActivity(sharer,
            IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain"); addCategory(Intent.CATEGORY_DEFAULT) })
        menu("Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The shared text is a URL whose link query parameter holds the item's link, ending in
        // guid 101.
        assertEquals("https://share.example/101", Uri.parse(send.getStringExtra(Intent.EXTRA_TEXT)).getQueryParameter("link"))
    }

    @Test
    fun headerAndGalleryPhotosOpenThePagerAtThatPhoto() {
        var detail = open(101)
        // Widget 0 is the header photo; it opens the pager at the first of the item's two photos.
        TestSupport.rowView(detail, TestSupport.widgets(detail)[0]).performClick()
        assertEquals(0, pager().currentItem)
        assertEquals(2, pager().adapter!!.count)

        activity.onBackPressed()
        // Back returns to the detail, so it is waited for again before the slider is read.
        detail = shown(null)
        val slider = TestSupport.rowView(detail, TestSupport.widgets(detail).first { it is SlideWidget }) as ViewGroup
        ((slider.getChildAt(0) as ViewGroup).getChildAt(0)).performClick()
        assertEquals(1, pager().currentItem)
    }

    /**
     * Waits for the PhotoPagerFragment in the container to be resumed; its root view is the
     * ViewPager.
     */
    private fun pager(): ViewPager {
        var pager: PhotoPagerFragment? = null
        TestSupport.waitUntil {
            pager = activity.supportFragmentManager.findFragmentById(R.id.container) as? PhotoPagerFragment
            pager?.isResumed == true
        }
        return pager!!.view as ViewPager
    }

    @Test
    fun offlineThePhotoAndShareOnlyToast() {
        val detail = open(101)
        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Without an active network, the app treats the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val header: View = TestSupport.rowView(detail, TestSupport.widgets(detail)[0])
        header.performClick()
        TestSupport.waitUntil { true }
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        // The header tap only shows a toast and leaves the same detail in place instead of opening
        // the pager.
        assertSame(detail, activity.supportFragmentManager.findFragmentById(R.id.container))

        // Resets the toasts so the share's toast is checked on its own.
        ShadowToast.reset()
        menu("Share")
        assertEquals(activity.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast())
        // No chooser is started when offline.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun urlOfNoItemOpensAnEmptyDetailAndTheAppRuns() {
        activity = TestSupport.launch()
        // A URL that matches no item still opens a DetailFragment.
        DeeplinkUtils.navigateToDetail(activity, "http://www.pisek.example/no-such-item", 0)
        TestSupport.waitUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is DetailFragment }
        val detail = activity.supportFragmentManager.findFragmentById(R.id.container) as DetailFragment
        // Gives the detail's loading about half a second, with a wait after each pause, so any
        // failure it causes shows up before the asserts.
        repeat(20) { Thread.sleep(25); TestSupport.waitUntil { true } }
        assertTrue(detail.isResumed)
        // With no matching item, itemGuid stays 0 and the list has no rows, while the fragment is
        // still resumed.
        assertEquals(0L, detail.arguments!!.getLong("itemGuid"))
        assertEquals(0, detail.w.adapter!!.itemCount)
    }
}
