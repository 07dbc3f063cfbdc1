/*
 * Pairs a header text style and a description text style for one instruction on the first-time
 * slide, and parcels both as nested Parcelables.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import parceling.ParcelCreatorFactory

@Keep
public data class PlayerFirstTimeSlideInstruction(
    var header: PlayerFirstTimeSlideText,
    var description: PlayerFirstTimeSlideText
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The header is written before the description, and reading must follow the same order.
        dest.writeParcelable(header, flags)
        dest.writeParcelable(description, flags)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFirstTimeSlideInstruction> = ParcelCreatorFactory(1)
    }
}
