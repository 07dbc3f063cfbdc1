/*
 * Holds the moments first-time slide's main title style, with defaults for text, color and size.
 * It writes to a Parcel in the same field order as PlayerFirstTimeSlideItemStyle: text, font flag
 * with an optional id, color id, then size.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dalrelia.EcbCricket.R

import parceling.ParcelCreatorFactory

@Keep
public data class PlayerMomentFirstTimeSlideMainTitleStyle(
    override var text: String = "Navigating Moments",
    override var fontResId: Int? = null,
    override var textColorResId: Int = R.color.blaze_first_time_slide_sub_title_color,
    override var textSize: Float = 28.0f
) : PlayerFirstTimeSlideText() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        val fontValue = fontResId
        // A 0 flag marks a null font; a 1 flag means the font id follows.
        if (fontValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeInt(fontValue)
        }
        dest.writeInt(textColorResId)
        dest.writeFloat(textSize)
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerMomentFirstTimeSlideMainTitleStyle> = ParcelCreatorFactory(3)
    }
}
