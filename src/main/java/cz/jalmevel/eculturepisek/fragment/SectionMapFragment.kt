/*
 * Shows one section's items as tinted pin markers on a Mapbox map, with an optional GPX route
 * drawn beneath them, and opens an item's detail from a popup bubble. Once the style has loaded,
 * initMapbox observes the activity's MapViewModel. On each emission it rebuilds the symbol and
 * line sources, registers one marker bitmap per item, adds the line, symbol and bubble layers in
 * that order, and then frames the camera. Selection lives in featureCollection: tap handlers set
 * each feature's PROPERTY_SELECTED flag in place, render the bubble image, and push the collection
 * back through symbolSource so the enlarged pin and the filtered bubble layer update. Marker and
 * bubble images are bitmaps rendered from inflated layouts.
 */
package cz.jalmevel.eculturepisek.fragment

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.gson.JsonObject
import com.mapbox.geojson.Feature
import com.mapbox.geojson.FeatureCollection
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.geometry.LatLngBounds
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.mapbox.mapboxsdk.style.expressions.Expression
import com.mapbox.mapboxsdk.style.expressions.Expression.get
import com.mapbox.mapboxsdk.style.expressions.Expression.literal
import com.mapbox.mapboxsdk.style.layers.LineLayer
import com.mapbox.mapboxsdk.style.layers.Property
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAllowOverlap
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconAnchor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconImage
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconOffset
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.iconSize
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor
import com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineWidth
import com.mapbox.mapboxsdk.style.layers.SymbolLayer
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import cz.jalmevel.eculturepisek.R
import cz.jalmevel.eculturepisek.preparator.Item
import cz.jalmevel.eculturepisek.preparator.MapViewModel
import cz.jalmevel.eculturepisek.preparator.SectionPojo
import cz.jalmevel.eculturepisek.utils.DeeplinkUtils
import cz.jalmevel.eculturepisek.utils.TextMaker
import cz.jalmevel.eculturepisek.utils.icon
import cz.jalmevel.et_kutils.appContext
import cz.jalmevel.et_kutils.dp
import cz.jalmevel.et_kutils.gpx.Gpx
import cz.jalmevel.et_kutils.lets
import cz.jalmevel.et_preparator.PreparatorUtils
import de.hdodenhof.circleimageview.CircleImageView
import de.komoot.rother_touren.utils.Tupple2
import de.komoot.rother_touren.utils.zip

class SectionMapFragment : MapBoxMapFragment() {

    /**
     * PROPERTY_SELECTED is read by two layers: it scales the pin in the symbol layer and is the
     * filter that shows the bubble layer.
     */
    private val PROPERTY_SELECTED = "PROPERTY_SELECTED"
    internal val PROPERTY_TITLE = "PROPERTY_TITLE"
    internal val PROPERTY_GUID = "PROPERTY_GUID"
    internal val PROPERTY_TEXT = "PROPERTY_TEXT"
    internal val PROPERTY_THUMB_IMAGE = "PROPERTY_THUMB_IMAGE"
    private val PROPERTY_IMAGE_ID = "image_id"

    /**
     * The symbol and bubble layers both draw from SYMBOL_SOURCE_ID, so one feature yields a pin
     * and, while selected, its bubble.
     */
    internal val SYMBOL_SOURCE_ID = "SYMBOL_SOURCE_ID"
    internal val LINE_SOURCE_ID = "LINE_SOURCE_ID"
    private val SYMBOL_LAYER_ID = "SYMBOL_LAYER_ID"
    private val LINE_LAYER_ID = "LINE_LAYER_ID"
    internal val BUBBLE_LAYER_ID = "BUBBLE_LAYER_ID"


    /**
     * Holds the markers of the latest emission; selection edits its feature properties in place,
     * and refreshSymbolSource hands it back to symbolSource.
     */
    var featureCollection: FeatureCollection? = null
    var symbolSource: GeoJsonSource? = null
    /**
     * Holds inflated bubble views keyed by item title and is created on first use; a repeated
     * title replaces the earlier view.
     */
    var viewMap: HashMap<String, View>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The keys match those written by newInstance. If the bundle exists but lacks a color,
        // getInt yields 0; a null bundle leaves the inherited values untouched, and any exception
        // is swallowed.
        try {
            arguments?.let { sectionColor = it.getInt("sectionColor") }
            arguments?.getString("sectionTitle")?.let {
                sectionTitle = it
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Everything runs inside the style-loaded callback, because sources, layers and images can
     * only be added to a loaded style.
     */
    override fun initMapbox() {
        mapBoxMap?.setStyle("mapbox://styles/mapbox/streets-v11") { style ->
            val viewModel: MapViewModel? = activity?.let { ViewModelProviders.of(it).get(MapViewModel::class.java)
            }

            // Observes the filtered sections paired with the GPX path for the fragment's
            // lifecycle; the view model is shared at activity scope.
            viewModel?.filteredStaff?.zip(viewModel.gpxPath)?.observe(this, object : Observer<Tupple2<List<SectionPojo>?, String?>> {
                override fun onChanged(tupple: Tupple2<List<SectionPojo>?, String?>) {
                    // Each emission draws anew: the map refuses a second source or layer under an id.
                    listOf(BUBBLE_LAYER_ID, SYMBOL_LAYER_ID, LINE_LAYER_ID).forEach { style.removeLayer(it) }
                    listOf(SYMBOL_SOURCE_ID, LINE_SOURCE_ID).forEach { style.removeSource(it) }
                    val boundsBuilder = LatLngBounds.Builder()
                    // Only items with coordinates raise cnt; GPX points widen the bounds but never
                    // count here.
                    var cnt = 0

                    // This is the fallback centre when no item has coordinates; otherwise it ends
                    // as the last placed item.
                    var lastMarker = LatLng()
                    lastMarker.latitude = 49.3088
                    lastMarker.longitude = 14.1475
                    val sections = tupple.first
                    val gpxPath = tupple.second

                    var featureList = ArrayList<Feature>()

                    // Only the first section is plotted. A null or empty list leaves featureList
                    // empty, so the source is empty and the layers have nothing to draw.
                    sections?.firstOrNull()?.items?.forEach { itemPojo ->
                        itemPojo.item?.let { item ->
                            val properties = JsonObject()

                            // An item without a feature still gets a marker image registered
                            // below.
                            lets(item.longitude, item.latitude) { lng, lat ->
                                lastMarker = LatLng(lat.toDouble(), lng.toDouble())
                                boundsBuilder.include(lastMarker)
                                cnt++
                                properties.addProperty(PROPERTY_TITLE, item.title)
                                properties.addProperty(PROPERTY_GUID, item.guid.toString())
                                properties.addProperty(PROPERTY_TEXT, TextMaker.subtitle(itemPojo))

                                // A missing thumbnail becomes a token such as icon_7 (iconId 7) or
                                // icon_0 (no iconId), which addBubble turns back into an icon
                                // resource.
                                var image = item.thumbnailPath?.value
                                if(image == null) {
                                    image = "icon_${item.iconId ?: 0}"
                                }
                                properties.addProperty(PROPERTY_THUMB_IMAGE, image)

                                val cityCenter = Point.fromLngLat(lng.toDouble(), lat.toDouble())
                                featureList.add(Feature.fromGeometry(cityCenter, properties))
                            }

                            // The name must equal the symbol layer's concat of map-marker- and the
                            // guid string, or the pin has no icon.
                            style.addImage("map-marker-" + item.guid, getMarkerBitmap(item))
                        }
                    }

                    featureCollection = FeatureCollection.fromFeatures(featureList)
                    symbolSource = GeoJsonSource(SYMBOL_SOURCE_ID, featureCollection)

                    symbolSource?.let {
                        mapBoxMap?.style?.addSource(it)
                    }

                    var trekPointList = ArrayList<Point>()

                    // Only the first segment of the first track is used; a null at any step leaves
                    // gpxPoints null and the line built from an empty list.
                    val gpxPoints = gpxPath?.let {
                        return@let PreparatorUtils.getLocalFileFromPath(it)
                    }?.let {
                        Gpx.parseGpx(it)
                    }?.treks?.firstOrNull()?.trekSegments?.firstOrNull()?.trekPoints?.map {
                        Pair(it.latitude, it.longitude)
                    }


                    gpxPoints?.forEach { latlng ->
                        lets(latlng.first, latlng.second) { lat, lng ->
                            boundsBuilder.include(LatLng(lat, lng))
                            // Mapbox points take longitude first, the reverse of the lat/lng pair.
                            val trekPoint = Point.fromLngLat(lng, lat)
                            trekPointList.add(trekPoint)
                        }
                    }

                    val lineSource = GeoJsonSource(
                        LINE_SOURCE_ID,
                        FeatureCollection.fromFeatures(
                            arrayOf(
                                Feature.fromGeometry(
                                    LineString.fromLngLats(
                                        trekPointList
                                    )
                                )
                            )
                        )
                    )
                    // Layers added later draw on top, so the route sits under the markers and the
                    // bubble sits above both.
                    style.addSource(lineSource)
                    setupLineLayer()
                    setUpSymbolLayer()
                    setupBubbleLayer()

                    // With two or more placed items, the camera fits all items and route points
                    // with 100 px padding. With one item it centres on that item at zoom 13, and
                    // with none it centres on the fallback; both of these cases ignore the route.
                    if (cnt > 1) {
                        mapBoxMap?.moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                boundsBuilder.build(),
                                100
                            )
                        )
                    } else {
                        mapBoxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(lastMarker, 13.0))
                    }
                }
            })
            // Once per style: the listener queries the layers of the latest emission at each tap.
            setupClickListeners()
        }
    }

    /**
     * Draws front over a copy of back at equal x and y offsets of a quarter of the width margin.
     * For example, a 100 px back and a 60 px front give a margin of 20 and an offset of 5 px; the
     * result keeps back's size and config.
     */
    private fun mergeToPin(back: Bitmap, front: Bitmap): Bitmap {
        val result =
            Bitmap.createBitmap(back.width, back.height, back.config)
        val canvas = Canvas(result)

        val margin = (back.width - front.width) / 2

        canvas.drawBitmap(back, 0F, 0f, null)
        canvas.drawBitmap(front, margin / 4f, margin / 4f, null)
        return result
    }

    /**
     * The route layer reads LINE_SOURCE_ID and draws a 5 px line in a fixed color.
     */
    internal fun setupLineLayer() {
        val layer = LineLayer(LINE_LAYER_ID, LINE_SOURCE_ID).withProperties(
            lineWidth(5f),
            lineColor(Color.parseColor("#004677"))
        )
        mapBoxMap?.style?.addLayer(layer)
    }

    /**
     * Picks each pin's image by guid and anchors it above its point. A feature whose
     * PROPERTY_SELECTED reads as the string true is drawn at 1.5 times size, all others at 1;
     * overlap is allowed so collisions hide no pin.
     */
    internal fun setUpSymbolLayer() {
        val symbolLayer = SymbolLayer(SYMBOL_LAYER_ID, SYMBOL_SOURCE_ID)
        symbolLayer.withProperties(
            iconImage(
                Expression.concat(
                    literal("map-marker-"),
                    Expression.get(PROPERTY_GUID)
                )
            ),
            iconAllowOverlap(true),
            iconAnchor(Property.ICON_ANCHOR_BOTTOM),
            iconSize(
                Expression.match(
                    Expression.toString(Expression.get(PROPERTY_SELECTED)), literal(1f), Expression.stop(
                        "true", 1.5f
                    )
                )
            )
        )
        mapBoxMap?.style?.addLayer(symbolLayer)
    }

    /**
     * Draws the rendered info window for selected features only. Its token resolves to the image
     * addBubble registered under the bare guid, which has no map-marker- prefix, so it never picks
     * a pin image.
     */
    internal fun setupBubbleLayer() {
        mapBoxMap?.style?.addLayer(
            SymbolLayer(BUBBLE_LAYER_ID, SYMBOL_SOURCE_ID)
                .withProperties(
                    /* show image with id based on the value of the guid feature property */
                    iconImage("{" + PROPERTY_GUID + "}"),

                    /* set anchor of icon to bottom-right */
                    iconAnchor(Property.ICON_ANCHOR_BOTTOM_RIGHT),

                    /* offset the info window to be above the marker */
                    iconOffset(
                        arrayOf(
                            150f,
                            (-12f).dp
                        )
                    )
                ) /* add a filter to show only when selected feature property is true */
                .withFilter(
                    Expression.eq(
                        get(PROPERTY_SELECTED),
                        literal(true)
                    )
                )
        )
    }

    /**
     * Needed after every in-place property change, since the map only sees the new flags once the
     * collection is set on the source again.
     */
    private fun refreshSymbolSource() {
        if (symbolSource != null && featureCollection != null) {
            symbolSource!!.setGeoJson(featureCollection)
        }
    }


    /**
     * Bubble hits are checked before pins, so a tap on a bubble that overlaps a pin opens the
     * detail instead of reselecting. Returning true consumes every tap.
     */
    fun setupClickListeners() {
        mapBoxMap?.let { mapBoxMap ->
            mapBoxMap.addOnMapClickListener(object : MapboxMap.OnMapClickListener {
                override fun onMapClick(point: LatLng): Boolean {
                    val screenPoint = mapBoxMap.projection.toScreenLocation(point)
                    val features: List<Feature>? = mapBoxMap?.queryRenderedFeatures(screenPoint, BUBBLE_LAYER_ID)

                    if (!features.isNullOrEmpty()) {
                        val selectedFeature = features[0]
                        handleClickBubble(selectedFeature)
                    } else {
                        handleClickIcon(screenPoint)
                    }
                    return true
                }
            })
        }
    }

    /**
     * If the guid can't be read or parsed, guid stays 0 and is still passed to navigation together
     * with sectionColor.
     */
    internal fun handleClickBubble(feature: Feature) {
        var guid = 0L
        try {
            guid = feature.getStringProperty(PROPERTY_GUID).toLong()
        } catch (e: Exception) {
        }

        activity?.let {
            DeeplinkUtils.navigateToDetail(it, guid, sectionColor)
        }
    }

    /**
     * A tap on a pin selects it. A tap on empty map clears every flag and refreshes, which hides
     * the bubble and restores pin size.
     */
    internal fun handleClickIcon(screenPoint: PointF) {
        val features: List<Feature>? = mapBoxMap?.queryRenderedFeatures(screenPoint, SYMBOL_LAYER_ID)
        val isBubble = features.isNullOrEmpty().not()

        if (isBubble) {
            val selectedFeature = features!![0]
            setSelected(selectedFeature)
        } else {
            deselectAll()
            refreshSymbolSource()
        }
    }

    /**
     * The bubble image is registered before the refresh lets the bubble filter match, old flags
     * are cleared before the new one is set, and the camera recentres at the current zoom.
     */
    private fun setSelected(feature: Feature) {
        deselectAll()
        addBubble(feature)

        selectFeature(feature)

        animateCameraToSelection(feature, mapBoxMap?.cameraPosition?.zoom)
        refreshSymbolSource()
    }

    /**
     * Only point geometries move the camera, and nothing happens while the zoom is unknown.
     */
    private fun animateCameraToSelection(feature: Feature, zoom: Double?) {
        val point = feature.geometry() as? Point ?: return
        zoom?.let {
            mapBoxMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(point.latitude(), point.longitude()), it))
        }
    }

    /**
     * The tapped feature comes from a rendered-feature query, so it is matched to the collection's
     * own features by guid; every feature sharing that guid is flagged.
     */
    private fun selectFeature(feature: Feature) {
        featureCollection?.features()?.let { features ->
            for (singleFeature in features) {
                if (singleFeature.getProperty(PROPERTY_GUID) == feature.getProperty(
                        PROPERTY_GUID
                    )
                ) {
                    singleFeature.properties()?.addProperty(PROPERTY_SELECTED, true)
                }
            }
        }
    }

    /**
     * The flag is set to false on each feature rather than removed; features without a properties
     * object are skipped.
     */
    private fun deselectAll() {
        featureCollection?.features()?.let { features ->
            for (feature in features) {
                feature.properties()?.let {
                    it.addProperty(PROPERTY_SELECTED, false)

                }
            }
        }
    }


    /**
     * Renders the info window layout to a bitmap and registers it under the raw guid string, the
     * name the bubble layer's token looks up.
     */
    fun addBubble(feature: Feature) {
        val view = LayoutInflater.from(context).inflate(R.layout.info_window_layout, null)

        val guid = feature.getStringProperty(PROPERTY_GUID)
        val title = feature.getStringProperty(PROPERTY_TITLE)
        val text = feature.getStringProperty(PROPERTY_TEXT)
        val thumbImage = feature.getStringProperty(PROPERTY_THUMB_IMAGE)

        val titleTextView = view.findViewById<TextView>(R.id.titleTextView)
        titleTextView.text = title

        val textTextView = view.findViewById<TextView>(R.id.textTextView)
        textTextView.text = text

        // An empty thumbnail hides the image. An icon_ token such as icon_7 splits into an empty
        // string and 7, giving icon(7), or 0 if the suffix is not a number. Any other value is
        // taken as a path whose local file name is resolved under filesDir and DEFAULT_SRC_FOLDER.
        if(thumbImage == "") {
            view.findViewById<AppCompatImageView>(R.id.thumbAppCompactImageView).visibility = View.GONE
        } else if(thumbImage.startsWith("icon_")) {
            var iconId = 0
            try {
                iconId = thumbImage.split("icon_")[1].toInt()
            } catch (e: Exception) {
            }

            view.findViewById<AppCompatImageView>(R.id.thumbAppCompactImageView).setImageResource(icon(iconId))
        } else {
            val mFilesDir = appContext.filesDir.absolutePath
            val path =
                mFilesDir + "/" + PreparatorUtils.DEFAULT_SRC_FOLDER + "/" + PreparatorUtils.getLocalFilename(thumbImage)
            view.findViewById<AppCompatImageView>(R.id.thumbAppCompactImageView).setImageBitmap(BitmapFactory.decodeFile(path))
        }

        val bmp = SymbolGenerator.generate(view)

        mapBoxMap?.style?.addImage(guid, bmp)
        if(viewMap == null) {
            viewMap = HashMap()
        }
        viewMap?.put(title, view)
    }

    /**
     * Builds one pin from the item's local thumbnail when it has a path, or else its icon resource
     * (0 when iconId is null), inside a frame tinted with sectionColor. If the file can't be
     * decoded, decodeFile returns null and the circle shows no image.
     */
    internal fun getMarkerBitmap(item: Item) : Bitmap {
        val view = LayoutInflater.from(context).inflate(R.layout.marker_layout, null)

        item.thumbnailPath?.value?.let {
            val mFilesDir = appContext.filesDir.absolutePath
            val path =
                mFilesDir + "/" + PreparatorUtils.DEFAULT_SRC_FOLDER + "/" + PreparatorUtils.getLocalFilename(it)
            val bitmap = BitmapFactory.decodeFile(path)
            view.findViewById<CircleImageView>(R.id.imageThumb).setImageBitmap(bitmap)
        } ?: run {
            view.findViewById<CircleImageView>(R.id.imageThumb).setImageResource(icon(item.iconId ?: 0))
        }


        val markerFrame = view.findViewById<AppCompatImageView>(R.id.markerFrame)
        ImageViewCompat.setImageTintList(markerFrame, ColorStateList.valueOf(sectionColor));

        return SymbolGenerator.generate(view)
    }

    companion object {
        /**
         * These keys must match those read in onCreate.
         */
        fun newInstance(sectionColor: Int, sectionTitle: String): SectionMapFragment {
            return SectionMapFragment().apply {
                arguments = Bundle().apply {
                    putInt("sectionColor", sectionColor)
                    putString("sectionTitle", sectionTitle)
                }
            }
        }
    }
}
