package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import extensions.toPx
import theme.ThemeBase

/**
 * The BlazeWidgetItemImageLiveReadBorderStyle class defines the style for the border of the image within a Live Read Blaze story.
 *
 * @property isVisible Flag indicating whether the border is visible.
 * @property color The color of the border.
 * @property margin The margin around the border.
 * @property width The width of the border.
 */
@Keep
data class BlazeWidgetItemImageLiveReadBorderStyle(
    override var isVisible: Boolean = true,
    override var color: Int = -7829368,
    override var margin: Int = 5,
    override var width: Int = 3,
) : ThemeBase(), IBlazeBorderStyle {
    /**
     * Overwrites margin and width with their toPx result, so a second call converts the already
     * converted values again.
     */
    override fun applyThemeValuesConversion(context: Context) {
        margin = margin.toPx(context = context)
        width = width.toPx(context = context)
    }

    /**
     * Only ints are written, so no special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Field order must match the reads in createFromParcel: isVisible, color, margin, width.
        // The flag goes out as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(color)
        dest.writeInt(margin)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<BlazeWidgetItemImageLiveReadBorderStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeWidgetItemImageLiveReadBorderStyle {
            return BlazeWidgetItemImageLiveReadBorderStyle(
                isVisible = parcel.readInt() != 0,
                color = parcel.readInt(),
                margin = parcel.readInt(),
                width = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BlazeWidgetItemImageLiveReadBorderStyle?> {
            return arrayOfNulls(size)
        }
    }
}
