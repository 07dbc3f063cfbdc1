package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import extensions.toPx
import theme.ThemeBase

/**
 * The BlazeWidgetItemImageReadBorderStyle class defines the style for the border of the image within a Read Blaze story.
 *
 * @property isVisible Flag indicating whether the border is visible.
 * @property color The color of the border.
 * @property margin The margin around the border.
 * @property width The width of the border.
 */
@Keep
data class BlazeWidgetItemImageReadBorderStyle(
    override var isVisible: Boolean = true,
    override var color: Int = -7829368,
    override var margin: Int = 5,
    override var width: Int = 3,
) : ThemeBase(), IBlazeBorderStyle {
    /**
     * Converts margin and width through toPx and stores the result back, so repeated calls
     * compound; isVisible and color stay unchanged.
     */
    override fun applyThemeValuesConversion(context: Context) {
        margin = margin.toPx(context = context)
        width = width.toPx(context = context)
    }

    /**
     * No file descriptors are written, so zero flags.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // isVisible is sent as 1 or 0; createFromParcel treats any nonzero int as true. Keep this
        // write order aligned with its reads.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(color)
        dest.writeInt(margin)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<BlazeWidgetItemImageReadBorderStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeWidgetItemImageReadBorderStyle {
            return BlazeWidgetItemImageReadBorderStyle(
                isVisible = parcel.readInt() != 0,
                color = parcel.readInt(),
                margin = parcel.readInt(),
                width = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BlazeWidgetItemImageReadBorderStyle?> {
            return arrayOfNulls(size)
        }
    }
}
