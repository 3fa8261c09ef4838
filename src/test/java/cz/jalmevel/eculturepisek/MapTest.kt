/*
 * Exercises the map screens in the running app and the map helpers on their own.
 * SectionMapFragment is reached either from a detail's route button or by placing it with a
 * MapViewModel the test fills. shownMap waits until the map style holds the route line source, and
 * route and tap then read and touch that map. Other tests open MapFragment and leave by its List
 * item, give LocationLiveData simulated fixes before and after the location permission is granted,
 * and parse the bundled GPX track. Each test launches its own activity, because the first one
 * needs an intent extra.
 */
package cz.jalmevel.eculturepisek

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import cz.jalmevel.eculturepisek.fragment.DashboardFragment
import cz.jalmevel.eculturepisek.fragment.DetailFragment
import cz.jalmevel.eculturepisek.fragment.MapFragment
import cz.jalmevel.eculturepisek.fragment.SectionMapFragment
import cz.jalmevel.eculturepisek.lievdata.LocationLiveData
import cz.jalmevel.eculturepisek.lievdata.LocationType
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.eculturepisek.preparator.ItemPojo
import cz.jalmevel.eculturepisek.preparator.MapViewModel
import cz.jalmevel.eculturepisek.preparator.SectionPojo
import cz.jalmevel.eculturepisek.utils.FileUtils
import cz.jalmevel.et_kutils.widgetBase.widgets.RoundedButtonWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The section map, here from a detail's route button, and the map helpers (MapFragment, LocationLiveData, the bundled GPX). */
@RunWith(RobolectricTestRunner::class)
class MapTest {
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        TestSupport.freshDatabase()
        TestSupport.serve()
        TestSupport.noCustomTabsService()
    }

    private fun shownMap(): SectionMapFragment {
        var map: SectionMapFragment? = null
        TestSupport.waitUntil {
            map = activity.supportFragmentManager.findFragmentById(R.id.container) as? SectionMapFragment
            // The map counts as ready once its style has the line source; before that, route and
            // tap would have no style or projection to use.
            map?.mapBoxMap?.style?.getSource("LINE_SOURCE_ID") != null
        }
        return map!!
    }

    /**
     * The line source holds one feature, a LineString, whose coordinates are the route points in
     * order.
     */
    private fun route(map: SectionMapFragment) =
        ((map.mapBoxMap!!.style!!.getSource("LINE_SOURCE_ID") as GeoJsonSource).querySourceFeatures(null)
            .single().geometry() as LineString).coordinates()

    /** A tap on the map view where [lat], [lng] is shown. */
    private fun tap(map: SectionMapFragment, lat: Double, lng: Double) {
        // The projection turns the location into screen pixels for the current camera, so the tap
        // lands where the marker is drawn.
        val point = map.mapBoxMap!!.projection.toScreenLocation(LatLng(lat, lng))
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            // Down and up at the same point with no move in between make a single tap.
            map.view!!.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, point.x, point.y, 0))
        }
        TestSupport.waitUntil { true }
    }

    @Test
    fun routeButtonShowsTheGpxRouteAndPoiMarkersAndTheirBubbles() {
        // The CG_ITEM_GUID extra opens the app on the detail of item 131 instead of the dashboard.
        activity = TestSupport.launch(Intent(Intent.ACTION_MAIN).putExtra("CG_ITEM_GUID", 131L))
        val detail = TestSupport.screen(activity, DetailFragment::class.java)
        // Waits until the detail has any RoundedButtonWidget, then picks the one with the route
        // label.
        val button = TestSupport.widgets(detail) { it.any { w -> w is RoundedButtonWidget } }
            .first { it is RoundedButtonWidget && it.text == "Zobrazit na mapě" }
        TestSupport.rowView(detail, button).performClick()

        val map = shownMap()
        // The route counts as loaded at 8 points, and its first point lies at latitude 49.3085.
        TestSupport.waitUntil { route(map).size == 8 }
        val style = map.mapBoxMap!!.style!!
        assertEquals(49.3085, route(map).first().latitude(), 1e-6)
        // a marker image per point of interest, and the camera on the box round them and the route
        listOf(121, 123).forEach { assertNotNull(style.getImage("map-marker-$it")) }
        val camera = map.mapBoxMap!!.cameraPosition
        assertEquals(49.30875, camera.target.latitude, 1e-6)
        assertEquals(14.1463, camera.target.longitude, 1e-6)
        // A zoom above 13 shows the camera is fitted close around the points rather than left at a
        // wide view.
        assertTrue(camera.zoom > 13)

        tap(map, 49.3085, 14.1466)
        // The first tap on a marker opens its bubble, an image named by the guid alone.
        assertNotNull("bubble of Kamenný most", style.getImage("121"))
        // A second tap on the same marker opens that item's detail.
        tap(map, 49.3085, 14.1466)
        val opened = TestSupport.screen(activity, DetailFragment::class.java)
        assertEquals(121L, opened.arguments!!.getLong("itemGuid"))
    }

    @Test
    fun mapCentresOnOneItemOrTheTownAndATapAwayClosesTheBubble() {
        activity = TestSupport.launch()
        // The map fragment reads the activity's MapViewModel, so the items set here are what it
        // shows.
        val model = ViewModelProviders.of(activity).get(MapViewModel::class.java)
        val staff = MutableLiveData<List<SectionPojo>>()
        // show posts a new one-section list, and each call replaces the items on the map.
        fun show(vararg items: Item) = staff.setValue(listOf(SectionPojo().apply { this.items = items.map { ItemPojo().apply { item = it } } }))
        show(Item(7, title = "Most", latitude = 49.31f, longitude = 14.15f))
        // filteredStaff is set before the fragment is created, so the map starts with the item.
        model.filteredStaff = staff
        model.gpxPath.value = ""
        activity.supportFragmentManager.beginTransaction().addToBackStack(null)
            .replace(R.id.container, SectionMapFragment.newInstance(0, "Mapa")).commit()
        val map = shownMap()
        // A single located item gives zoom 13, centred on that item.
        assertEquals(13.0, map.mapBoxMap!!.cameraPosition.zoom, 0.0)
        assertEquals(49.31, map.mapBoxMap!!.cameraPosition.target.latitude, 1e-5)

        // tap the marker, then the map beside it: the bubble closes, so its spot opens nothing
        tap(map, 49.31, 14.15)
        assertNotNull(map.mapBoxMap!!.style!!.getImage("7"))
        tap(map, 49.3, 14.1)
        tap(map, 49.31, 14.15)
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is SectionMapFragment)

        // no located item at all: the town centre, drawn anew in the same style
        show(Item(8, title = "Bez místa"))
        TestSupport.waitUntil { true }
        // With no located item the camera goes to latitude 49.3088, and the feature collection is
        // empty.
        assertEquals(49.3088, map.mapBoxMap!!.cameraPosition.target.latitude, 1e-6)
        assertEquals(0, map.featureCollection!!.features()!!.size)
    }

    @Test
    fun mapFragmentOpensAndItsListItemGoesBack() {
        activity = TestSupport.launch()
        TestSupport.screen(activity, DashboardFragment::class.java)
        activity.supportFragmentManager.beginTransaction().addToBackStack(null)
            .replace(R.id.container, MapFragment()).commit()
        val menu = activity.findViewById<Toolbar>(R.id.toolbar).menu
        // The menu is filled after the fragment starts, so the code waits for the List item before
        // using it.
        TestSupport.waitUntil { (0 until menu.size()).any { menu.getItem(it).title == "List" } }
        menu.performIdentifierAction((0 until menu.size()).map { menu.getItem(it) }.first { it.title == "List" }.itemId, 0)
        TestSupport.screen(activity, DashboardFragment::class.java)
    }

    @Test
    fun locationLiveDataNeedsPermissionThenGivesTheLastAndThenNewLocations() {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        fun location(lat: Double, time: Long) = Location(LocationManager.GPS_PROVIDER).apply {
            // elapsedRealtimeNanos is the millisecond time times 1000000, so both clocks agree.
            latitude = lat; longitude = 14.15; this.time = time; elapsedRealtimeNanos = time * 1000000
        }
        // This fix becomes the last known location before the LiveData exists.
        shadowOf(manager).simulateLocation(location(49.30, 1000))
        val seen = mutableListOf<Pair<LocationType, Location?>>()
        val live = LocationLiveData(app)
        val observer = Observer<Pair<LocationType, Location?>> { seen.add(it) }
        live.observeForever(observer)
        TestSupport.waitUntil { true }
        // Without the permission the LiveData sends nothing, not even a null location.
        assertTrue(seen.isEmpty())

        // Removing and then adding the only observer makes the LiveData inactive and active again,
        // so it starts over now that the permission is granted.
        live.removeObserver(observer)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        live.observeForever(observer)
        TestSupport.waitUntil { seen.isNotEmpty() }
        // The first value after the grant is the last known fix, marked LAST.
        assertEquals(LocationType.LAST to 49.30, seen.last().first to seen.last().second!!.latitude)
        shadowOf(manager).simulateLocation(location(49.31, 10000))
        TestSupport.waitUntil { seen.size > 1 }
        // A fix that arrives later is marked REGULAR.
        assertEquals(LocationType.REGULAR to 49.31, seen.last().first to seen.last().second!!.latitude)
    }

    @Test
    fun gpxTestLiveDataParsesTheBundledTrack() {
        val gpx = FileUtils.getGpxTestLiveData()
        TestSupport.waitUntil { gpx.value != null }
        // The track has exactly one trek with one segment, and the points are read from that
        // segment.
        val points = gpx.value!!.treks.single().trekSegments.single().trekPoints
        assertEquals(12, points.size)
        assertEquals(48.9745 to 14.4743, points.first().latitude to points.first().longitude)
    }
}
