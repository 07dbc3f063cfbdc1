/*
 * Models a named screen with an optional content id and description and a start time, which
 * defaults to the moment of construction. It is Parcelable, so it can travel in Android bundles.
 * Writing and reading must keep the same field order.
 */
package app.tracking.event

import android.os.Parcel
import android.os.Parcelable

/**
 * Class that models a screen
 */
open class Screen(
        var name: String,
        var contentId: String? = null,
        var contentDescription: String? = null,
        var startTime: Long = System.currentTimeMillis()
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(contentId)
        parcel.writeString(contentDescription)
        parcel.writeLong(startTime)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<Screen> = ScreenCreator()
    }

    class ScreenCreator : Parcelable.Creator<Screen> {
        /**
         * Reads in write order: name, content id, description, start time. A null name throws
         * here.
         */
        override fun createFromParcel(parcel: Parcel): Screen {
            return Screen(parcel.readString()!!, parcel.readString(), parcel.readString(), parcel.readLong())
        }

        override fun newArray(size: Int): Array<Screen?> {
            return arrayOfNulls(size)
        }
    }
}
