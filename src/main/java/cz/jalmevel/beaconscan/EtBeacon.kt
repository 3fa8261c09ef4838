/*
 * Passes a beacon's identity between Android components as a Parcel. writeToParcel writes uuid,
 * major and minor in that order, and the Parcel constructor, reached through CREATOR, reads them
 * back in the same order.
 */
package cz.jalmevel.beaconscan

import android.os.Parcel
import android.os.Parcelable

/**
 * A beacon a scanner reports; uuid, major and minor identify it.
 */
data class EtBeacon(val uuid: String, val major: Int, val minor: Int) : Parcelable {

    /**
     * A null uuid read back becomes an empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt(), parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uuid)
        parcel.writeInt(major)
        parcel.writeInt(minor)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<EtBeacon> {
        override fun createFromParcel(parcel: Parcel) = EtBeacon(parcel)

        override fun newArray(size: Int) = arrayOfNulls<EtBeacon>(size)
    }
}
