// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk:mapbox-android-sdk), whose native OpenGL
// renderer cannot load here: the map of a MapView, keeping its style, camera and click listeners.
// Nothing is drawn; feature queries hit a symbol layer's points near the queried pixel.
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.List;

public class MapboxMap {

    static final double MAX_ZOOM = 25.5;
    /** How far from a point, in dp, a query still hits it. */
    private static final float HIT_RADIUS_DP = 24;

    private final MapView mapView;
    private final Projection projection;
    private final List<OnMapClickListener> onMapClickListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(), 0);
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        projection = new Projection(this, mapView);
    }

    /** No style to download here: the style is ready at once. */
    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        // The uri is ignored and each call starts an empty style, dropping the sources, layers and
        // images added before.
        style = new Style();
        callback.onStyleLoaded(style);
    }

    public Style getStyle() {
        return style;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.getCameraPosition(this);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    /** The camera that shows the bounds within the view less the padding (left, top, right, bottom). */
    public CameraPosition getCameraForLatLngBounds(LatLngBounds bounds, int[] padding) {
        double west = Projection.x(bounds.getLonWest());
        double east = Projection.x(bounds.getLonEast());
        double north = Projection.y(bounds.getLatNorth());
        double south = Projection.y(bounds.getLatSouth());
        double width = Math.max(1, mapView.getWidth() - padding[0] - padding[2]);
        double height = Math.max(1, mapView.getHeight() - padding[1] - padding[3]);
        double scale = Math.min(width / (east - west), height / (south - north));
        double zoom = Math.max(0, Math.min(MAX_ZOOM, Math.log(scale / Projection.TILE_SIZE) / Math.log(2)));
        return new CameraPosition(Projection.latLng((west + east) / 2, (north + south) / 2), zoom);
    }

    public Projection getProjection() {
        return projection;
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        onMapClickListeners.add(listener);
    }

    /** A tap on the view: listeners in the order added, until one consumes it. */
    void onTap(PointF point) {
        LatLng latLng = projection.fromScreenLocation(point);
        for (OnMapClickListener listener : new ArrayList<>(onMapClickListeners)) {
            if (listener.onMapClick(latLng)) {
                return;
            }
        }
    }

    /** The points of the layers' GeoJSON sources, as their filters allow, within reach of the pixel. */
    public List<Feature> queryRenderedFeatures(PointF coordinates, String... layerIds) {
        List<Feature> result = new ArrayList<>();
        if (style == null) {
            return result;
        }
        float radius = HIT_RADIUS_DP * mapView.getResources().getDisplayMetrics().density;
        // No layer ids means no result here, whereas the SDK then queries every layer.
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            Source source = layer == null ? null : style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource)) {
                continue;
            }
            Expression filter = layer instanceof SymbolLayer ? ((SymbolLayer) layer).getFilter() : null;
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(filter)) {
                // Only Point features can be hit, each as a disc of HIT_RADIUS_DP whatever its
                // icon; the SDK also hits lines and polygons and uses the drawn icon's extent.
                if (feature.geometry() instanceof Point) {
                    Point point = (Point) feature.geometry();
                    PointF pixel = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                    if (Math.hypot(pixel.x - coordinates.x, pixel.y - coordinates.y) <= radius) {
                        result.add(feature);
                    }
                }
            }
        }
        return result;
    }

    public interface OnMapClickListener {
        boolean onMapClick(LatLng point);
    }
}
