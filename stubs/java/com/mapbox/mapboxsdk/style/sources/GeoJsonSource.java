// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk:mapbox-android-sdk), whose native OpenGL
// renderer cannot load here: a source of GeoJSON features. Like the SDK it keeps a copy of the
// data it was given, so later changes to the features show only after setGeoJson.
package com.mapbox.mapboxsdk.style.sources;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.ArrayList;
import java.util.List;

public class GeoJsonSource extends Source {

    private FeatureCollection features;

    public GeoJsonSource(String id, FeatureCollection features) {
        super(id);
        setGeoJson(features);
    }

    public void setGeoJson(FeatureCollection features) {
        this.features = features == null ? null : FeatureCollection.fromJson(features.toJson());
    }

    /** The features the filter (if any) accepts. */
    public List<Feature> querySourceFeatures(Expression filter) {
        // Scans all stored features, unlike the SDK, which searches only loaded tiles and may
        // return a feature split or twice.
        List<Feature> result = new ArrayList<>();
        if (features != null && features.features() != null) {
            for (Feature feature : features.features()) {
                if (filter == null || Boolean.TRUE.equals(filter.evaluate(feature))) {
                    result.add(feature);
                }
            }
        }
        return result;
    }
}
