/*
 * Holds the style of the first-time slide's call-to-action button (color resource ids, optional
 * font, corner radius, label and text size) and writes it to a Parcel. applyThemeValuesConversion
 * turns cornerRadius from dp into pixels in place, so it should run once per instance.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.dalrelia.EcbCricket.R

import parceling.ParcelCreatorFactory

import theme.ThemeBase

@Keep
public data class PlayerFirstTimeSlideCta(
    var backgroundColor: Int = R.color.blaze_first_time_slide_cta_button_color,
    var textColorResId: Int = R.color.blaze_first_time_slide_cta_button_text_color,
    var fontResId: Int? = null,
    var cornerRadius: Float = 8.0f,
    var text: String = "Tap to start",
    var textSize: Float = 16.0f
) : ThemeBase(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(backgroundColor)
        dest.writeInt(textColorResId)
        val fontValue = fontResId
        // A null font writes only a 0 flag; a set font writes 1 then the id, so the reader knows
        // whether another int follows.
        if (fontValue == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1); dest.writeInt(fontValue)
        }
        dest.writeFloat(cornerRadius)
        dest.writeString(text)
        dest.writeFloat(textSize)
    }

    override fun applyThemeValuesConversion(context: Context) {
        val density = context.resources.displayMetrics.density
        // For example, 8f at density 2.0 becomes 16f, and a second call would give 32f.
        cornerRadius *= density
    }

    public companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFirstTimeSlideCta> = ParcelCreatorFactory(0)
    }
}
