// Stand-in for Google Play services' LocationCallback (play-services-location, which needs the Play
// services host program).
package com.google.android.gms.location;

public abstract class LocationCallback {

    /**
     * Play services' LocationCallback also has onLocationAvailability, which this stub lacks.
     */
    public void onLocationResult(LocationResult result) {
    }
}
