// Stand-in for the Mapbox Maps SDK (com.mapbox.mapboxsdk:mapbox-android-sdk), whose native OpenGL
// renderer cannot load here: the property constants the app uses.
package com.mapbox.mapboxsdk.style.layers;

public final class Property {

    public static final String ICON_ANCHOR_BOTTOM = "bottom";
    public static final String ICON_ANCHOR_BOTTOM_RIGHT = "bottom-right";
}
