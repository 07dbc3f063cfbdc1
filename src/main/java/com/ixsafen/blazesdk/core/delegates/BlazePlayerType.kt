/*
 * Names the two player kinds and makes them Parcelable.
 */
package com.ixsafen.blazesdk.core.delegates

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parceling.ParcelCreatorFactory as ParcelableCreator

@Keep
enum class BlazePlayerType: Parcelable {
    MOMENTS,
    STORIES;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes only the constant's name, so renaming a constant changes the parcelled value.
        out.writeString(name)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<BlazePlayerType> = ParcelableCreator(26)
    }
}
