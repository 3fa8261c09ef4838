/*
 * Base for screens that show a Mapbox map. The view is a MapView created in code, and each
 * lifecycle callback is forwarded to it. When the map is ready, mapBoxMap is set and the
 * subclass's initMapbox runs; both references are dropped along with the view.
 */
package cz.jalmevel.eculturepisek.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mapbox.mapboxsdk.maps.MapView
import com.mapbox.mapboxsdk.maps.MapboxMap

/**
 * Hosts a map view and forwards the fragment's lifecycle to it; initMapbox runs once the map is
 * ready, with mapBoxMap set.
 */
abstract class MapBoxMapFragment : BaseFragment() {

    private var mapView: MapView? = null
    var mapBoxMap: MapboxMap? = null

    abstract fun initMapbox()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return MapView(inflater.context).also {
            mapView = it
            // The map view gets onCreate with the saved state before any other lifecycle call.
            it.onCreate(savedInstanceState)
            // Runs asynchronously, so mapBoxMap stays null until initMapbox is called.
            it.getMapAsync { map ->
                mapBoxMap = map
                initMapbox()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mapView?.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView?.onResume()
    }

    override fun onPause() {
        // Pause and stop reach the map before the fragment's own callback, the reverse of start
        // and resume.
        mapView?.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView?.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mapView?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    override fun onDestroyView() {
        // The map is destroyed with the view, and both fields are cleared so the fragment holds no
        // reference to the old view.
        mapView?.onDestroy()
        mapView = null
        mapBoxMap = null
        super.onDestroyView()
    }
}
