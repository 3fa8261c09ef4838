/*
 * Publishes the device location to observers as a pair of a LocationType tag and a Location, and
 * only while at least one observer is active. When it becomes active and PermissionUtils does not
 * report location as disabled, it posts the cached last fix tagged LAST. It then starts
 * high-accuracy updates, each posted tagged REGULAR. When inactive, it removes the same callback.
 */
package cz.jalmevel.eculturepisek.lievdata

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.os.Looper
import androidx.lifecycle.LiveData
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import cz.jalmevel.eculturepisek.permissions.PermissionUtils

@SuppressLint("MissingPermission")
class LocationLiveData(val context: Context) : LiveData<Pair<LocationType, Location?>>() {

    /**
     * lazy, so the fused client is created only on the first activation.
     */
    private val locationProviderClient : FusedLocationProviderClient by lazy {
        LocationServices.getFusedLocationProviderClient(context)
    }

    override fun onActive() {
        super.onActive()
        if (!PermissionUtils.isLocationDisabled(context)) {

            locationProviderClient.lastLocation
                .addOnSuccessListener { location : Location? ->
                // Got last known location. In some rare situations this can be null.
                    if (location != null) {
                        value = Pair(LocationType.LAST, location)
                    }
                }

            // LiveData calls onActive on the main thread, so myLooper delivers callbacks there, as
            // the value setter requires.
            locationProviderClient.requestLocationUpdates(createLocationRequest(), locationCallback, Looper.myLooper())
        }
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult?) {
            // A null result is ignored and the previous value stays.
            locationResult ?: return
            val location = locationResult.lastLocation
            if (location != null) {
                // Update UI with location data
                value = Pair(LocationType.REGULAR, location)
            }
        }
    }

    private fun createLocationRequest(): LocationRequest {
        val mLocationRequest = LocationRequest()
        // Asks for a fix about every 5000 ms, but accepts fixes as often as every 2000 ms when
        // they are available sooner.
        mLocationRequest.interval = 5000
        mLocationRequest.fastestInterval = 2000
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        return mLocationRequest
    }

    override fun onInactive() {
        locationProviderClient.removeLocationUpdates(locationCallback)
    }

}
