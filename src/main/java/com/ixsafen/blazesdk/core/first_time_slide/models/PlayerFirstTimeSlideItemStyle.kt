/*
 * Carries one text item's content, optional font, color resource id and size as a Parcelable
 * PlayerFirstTimeSlideText.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import parceling.ParcelCreatorFactory

@Keep
public data class PlayerFirstTimeSlideItemStyle(
    override var text: String,
    override var fontResId: Int? = null,
    override var textColorResId: Int,
    override var textSize: Float
) : PlayerFirstTimeSlideText() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        val fontValue = fontResId
        // Writes 0 when there is no font, or 1 followed by the font id.
        if (fontValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeInt(fontValue)
        }
        // Color and size come after the font block, and a reader must take them in this same
        // order.
        dest.writeInt(textColorResId)
        dest.writeFloat(textSize)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFirstTimeSlideItemStyle> = ParcelCreatorFactory(2)
    }
}
