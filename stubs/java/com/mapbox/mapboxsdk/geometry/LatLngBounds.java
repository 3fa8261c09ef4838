// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk:mapbox-android-sdk), whose native OpenGL
// renderer cannot load here: the box around some positions.
package com.mapbox.mapboxsdk.geometry;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds {

    private final double latitudeNorth;
    private final double latitudeSouth;
    private final double longitudeEast;
    private final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        latitudeNorth = north;
        longitudeEast = east;
        latitudeSouth = south;
        longitudeWest = west;
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public static class Builder {
        private final List<LatLng> latLngs = new ArrayList<>();

        public Builder include(LatLng latLng) {
            latLngs.add(latLng);
            return this;
        }

        /** Like the SDK, bounds need at least two positions. */
        public LatLngBounds build() {
            if (latLngs.size() < 2) {
                // The SDK throws its own InvalidLatLngBoundsException here, so code catching that
                // type never sees this IllegalStateException.
                throw new IllegalStateException("Cannot create a LatLngBounds from " + latLngs.size() + " items");
            }
            double north = -90, south = 90, east = -180, west = 180;
            for (LatLng latLng : latLngs) {
                north = Math.max(north, latLng.getLatitude());
                south = Math.min(south, latLng.getLatitude());
                east = Math.max(east, latLng.getLongitude());
                west = Math.min(west, latLng.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
