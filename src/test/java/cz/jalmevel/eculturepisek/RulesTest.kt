/*
 * Checks the app's small rules one at a time under Robolectric, so that android.graphics.Color,
 * Linkify and the app's resources work on the JVM. Each date is built relative to the current day
 * through at. Expectations such as "dnes" and "zítra" therefore hold on any day the suite runs.
 * The helpers text, date and pojo make just enough of the preparator model for each rule: Date
 * rows with id 0, and ItemPojos whose item always has guid 1, a subtitle template and an optional
 * release date.
 */
package cz.jalmevel.eculturepisek

import android.graphics.Color
import android.text.style.URLSpan
import android.text.util.Linkify
import cz.jalmevel.eculturepisek.preparator.Date
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import cz.jalmevel.eculturepisek.utils.AppUtils
import cz.jalmevel.eculturepisek.utils.ColorUtil
import cz.jalmevel.eculturepisek.utils.DistanceUtils
import cz.jalmevel.eculturepisek.utils.IconManager
import cz.jalmevel.eculturepisek.utils.ItemUtils
import cz.jalmevel.eculturepisek.utils.Platform
import cz.jalmevel.eculturepisek.utils.TextMaker
import cz.jalmevel.eculturepisek.utils.getDateSubtitleString
import cz.jalmevel.et_preparator.PreparatorConverter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.DateConverter
import java.util.Calendar

/** The rules the screens rest on: dates, subtitles, colours, versions, distances, icons, links. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    /**
     * Its stringToDate reads the "2099-06-06 10:00:00" form that every literal date in these tests
     * is written in.
     */
    private val converter = PreparatorConverter()

    /** A time [days] from today at [hour]:[minute]. */
    private fun at(days: Int, hour: Int, minute: Int = 0): java.util.Date = Calendar.getInstance().apply {
        // Days are added first and then the clock fields are set. A negative days value goes into
        // the past, and at(0, 0) is midnight at the start of the current day.
        add(Calendar.DAY_OF_YEAR, days)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    /**
     * The !! turns a text the converter cannot read into an immediate failure of the test that
     * wrote it.
     */
    private fun text(value: String) = converter.stringToDate(value)!!
    /**
     * An end of null gives a date with only a start.
     */
    private fun date(start: java.util.Date?, end: java.util.Date? = null) = Date(0, startDate = start, endDate = end)
    /**
     * Every pojo shares item guid 1. The release text, when given, is parsed the same way as the
     * dates.
     */
    private fun pojo(vararg dates: Date, subtitle: String? = null, release: String? = null) = ItemPojo().apply {
        item = Item(1, subtitle = subtitle, releaseDate = release?.let { text(it) })
        this.dates = dates.toList()
    }

    @Test
    fun preparatorDatesRoundTripAsTextThatSortsInTimeOrder() {
        val day = 86_400_000L
        // All offsets are whole seconds from one fixed instant, spread over several months. The
        // -1000L offset gives a text that must sort before the base instant's text.
        val dates = listOf(0L, 250 * day, 9 * 3_600_000L, 280 * day, -1000L).map { java.util.Date(1_800_000_000_000L + it) }
        val texts = dates.map { converter.dateToString(it)!! }
        assertEquals(dates, texts.map { converter.stringToDate(it) })
        // Sorting the texts as plain strings must give the same order as sorting the instants.
        assertEquals(dates.sorted().map { converter.dateToString(it) }, texts.sorted())
        assertNull(converter.stringToDate(null))
    }

    @Test
    fun datesComparatorPutsUndatedFirstThenTheNearestComingStart() {
        val none = pojo()
        val passed = pojo(date(at(-3, 10)))
        val fromMidnight = pojo(date(DatesComparator.todayStart))
        val soon = pojo(date(at(-5, 10)), date(at(1, 10)))
        val later = pojo(date(at(5, 10)))
        // The item whose only date started three days ago comes even before the undated one. Then
        // comes today's midnight start. Next is soon: its past start is ignored and its start
        // tomorrow ranks it ahead of the one five days away.
        assertEquals(listOf(passed, none, fromMidnight, soon, later),
            listOf(later, soon, passed, fromMidnight, none).sortedWith(DatesComparator))
    }

    @Test
    fun relevantDatesAreThoseNotOverYet() {
        val ended = date(at(-7, 10), at(-1, 10))
        val running = date(at(-7, 10), at(1, 10))
        val earlierToday = date(at(0, 0))
        val yesterday = date(at(-1, 10))
        // The result keeps the input order. A range running until tomorrow is kept. So is a start
        // at today's midnight that has already passed, which means a start-only date counts for
        // the whole of its day. The range that ended yesterday, yesterday's start-only date and
        // the date with no start are dropped.
        assertEquals(listOf(running, earlierToday), ItemUtils.getRelevantDates(listOf(ended, running, earlierToday, yesterday, date(null))))
    }

    @Test
    fun dateSubtitleSaysTodayTomorrowAndTheLastDay() {
        // A range inside today gives both times with "od … do". A range ending the next day names
        // that day together with the end time.
        assertEquals("dnes od 00:00 do 23:59", ItemUtils.getDateSubtitleString(listOf(date(at(0, 0), at(0, 23, 59)))))
        assertEquals("dnes v 00:00 do zítra v 02:00", ItemUtils.getDateSubtitleString(listOf(date(at(0, 0), at(1, 2)))))
        val lastDay = at(3, 12)
        // With several dates, the first one still to come is spelled out. "trvá do" then adds the
        // last date's end as day and month.
        val subtitle = ItemUtils.getDateSubtitleString(listOf(date(at(1, 10), at(1, 12)), date(at(3, 10), lastDay)))
        assertEquals("zítra od 10:00 do 12:00, trvá do ${java.text.SimpleDateFormat("d. M.").format(lastDay)}", subtitle)
        // Only past dates give null. A pojo with no dates at all gives the fixed text "Datum
        // neznámý" instead.
        assertNull(ItemUtils.getDateSubtitleString(listOf(date(at(-2, 10), at(-2, 12)))))
        assertEquals("Datum neznámý", pojo().getDateSubtitleString())
    }

    @Test
    fun subtitleFillsDatesAndReleaseDate() {
        // The dates are given out of order: 6, 5, 7 June. They still become one range, from the
        // earliest start (5. 6. 10:00) to the latest end (7. 6. 18:00), with the year and any
        // prefix before each date.
        val continuous = pojo(date(text("2099-06-06 10:00:00"), text("2099-06-06 12:00:00")),
            date(text("2099-06-05 10:00:00"), text("2099-06-05 12:00:00")),
            date(text("2099-06-07 10:00:00"), text("2099-06-07 18:00:00")), subtitle = "\${dates}")
        val range = TextMaker.subtitle(continuous)
        assertTrue(range, Regex(".* 5\\. 6\\. 2099 10:00 – .* 7\\. 6\\. 2099 18:00").matches(range))
        val apart = pojo(date(text("2099-06-05 10:00:00"), text("2099-06-05 12:00:00")),
            date(text("2099-06-09 10:00:00"), text("2099-06-09 12:00:00")), subtitle = "Koná se \${dates}")
        // Days 5 and 9 are not consecutive. The placeholder still spans the first start to the
        // last end, but in the short form with no year.
        assertEquals("Koná se 5. 6. 10:00 – 9. 6. 12:00", TextMaker.subtitle(apart))
        // The template is trimmed after the release date is filled in, and a blank template gives
        // the empty string.
        assertEquals("Vydáno 15. 12. 2026", TextMaker.subtitle(pojo(subtitle = " Vydáno \${releaseDate} ", release = "2026-12-15 08:00:00")))
        assertEquals("", TextMaker.subtitle(pojo(subtitle = "  ")))
    }

    @Test
    fun dateConverterJoinsRangesAndTellsContinuousDays() {
        val from = text("2099-01-31 18:00:00")
        // On the same day the end shows only its time, and equal start and end collapse to a
        // single time.
        assertEquals("31. 1. 18:00 – 20:00", DateConverter.string(from, text("2099-01-31 20:00:00"), DateConverter.DateFormat.shortWithTime))
        assertEquals("31. 1. 18:00", DateConverter.string(from, from, DateConverter.DateFormat.shortWithTime))
        // A null start gives empty text even when an end is given.
        assertEquals("", DateConverter.string(null, from, DateConverter.DateFormat.releaseDate))
        // 31. 1. 18:00 and 1. 2. 09:00 fall on consecutive days across a month boundary. A day's
        // gap breaks continuity, and an empty list is not continuous.
        assertTrue(DateConverter.isContinuous(listOf(date(from), date(text("2099-02-01 09:00:00")))))
        assertFalse(DateConverter.isContinuous(listOf(date(from), date(text("2099-02-02 09:00:00")))))
        assertFalse(DateConverter.isContinuous(emptyList()))
        assertNull(DateConverter.compressedContinuous(listOf(date(from, null))))
    }

    @Test
    fun colorsDarkenAndLightenWithinBlackAndWhite() {
        // An amount of 100 always reaches black or white. The numbers fit a shift of HSL lightness
        // by amount/100: white at lightness 1.0 darkened by 12 gives 0.88, which is 255 × 0.88 ≈
        // 224. Black lightened by 12 gives 255 × 0.12 ≈ 31.
        assertEquals(Color.BLACK, ColorUtil.darken(Color.rgb(229, 57, 53), 100))
        assertEquals(Color.WHITE, ColorUtil.lighten(Color.rgb(229, 57, 53), 100))
        assertEquals(Color.rgb(224, 224, 224), ColorUtil.darken(Color.WHITE, 12))
        assertEquals(Color.rgb(31, 31, 31), ColorUtil.lighten(Color.BLACK, 12))
        // Pure red has HSL lightness 0.5. Darkening by 12 gives 0.38, which is HSV value 0.76,
        // with the hue still 0.
        val hsv = FloatArray(3).also { Color.colorToHSV(ColorUtil.darken(Color.RED, 12), it) }
        assertEquals(0f to 0.76f, hsv[0] to Math.round(hsv[2] * 100) / 100f)
    }

    @Test
    fun databaseVersionIsTheDiffNumberOfTheContentUrl() {
        // The version is the path segment after diff/current/. A URL without that part gives "?",
        // and no URL gives the empty string.
        assertEquals("", Platform.getDatabaseVersionName(null))
        assertEquals("2", Platform.getDatabaseVersionName("http://data.example/data/pisek/output/diff/current/2/cs/database.xml"))
        assertEquals("?", Platform.getDatabaseVersionName("http://data.example/data/pisek/output/current/cs/database.xml"))
    }

    @Test
    fun distanceShowsUpToTwoDecimals() {
        assertEquals("", DistanceUtils.getFormattedDistance(null))
        // Up to two decimals, with trailing zeros dropped: 1.234 gives 1.23, 1.5 stays as it is,
        // and 2 loses its decimal point. Null gives empty text.
        assertEquals(listOf("1.23 km", "1.5 km", "2 km"), listOf(1.234f, 1.5f, 2f).map { DistanceUtils.getFormattedDistance(it) })
    }

    @Test
    fun iconsResolveByNameAndIdAndFallBack() {
        // Unknown names fall back to icon_1000_1, as does a null id for iconX. An unknown id, or
        // "time" with the second argument 2, gives badge_background.
        assertEquals(R.drawable.icon_201_1, IconManager.icon("time"))
        assertEquals(R.drawable.icon_1000_1, IconManager.icon("no such name"))
        assertEquals(R.drawable.icon_1000_1, IconManager.iconX(null))
        assertEquals(R.drawable.badge_background, IconManager.iconX(999))
        assertEquals(R.drawable.badge_background, IconManager.icon("time", 2))
    }

    @Test
    fun linkifyHtmlKeepsAnchorsAndLinksAddresses() {
        val text = AppUtils.linkifyHtml("Viz <a href=\"http://a.example/x\">program</a>, www.pisek.cz nebo x@y.example",
            Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES)
        val spans = text.getSpans(0, text.length, URLSpan::class.java)
        assertEquals(setOf("http://a.example/x", "http://www.pisek.cz", "mailto:x@y.example"), spans.map { it.url }.toSet())
        // single fails if linkifying added a second span with the anchor's URL, and the check
        // below keeps the anchor's visible text.
        val anchor = spans.single { it.url == "http://a.example/x" }
        assertEquals("program", text.subSequence(text.getSpanStart(anchor), text.getSpanEnd(anchor)).toString())
    }
}
