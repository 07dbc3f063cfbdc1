package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import extensions.toPx
import theme.ThemeBase

/**
 * The BlazeWidgetItemImageUnreadBorderStyle class defines the style for the border of the image within an Unread Blaze story.
 *
 * @property isVisible Flag indicating whether the border is visible.
 * @property color The color of the border.
 * @property margin The margin around the border.
 * @property width The width of the border.
 */
@Keep
data class BlazeWidgetItemImageUnreadBorderStyle(
    override var isVisible: Boolean = true,
    override var color: Int = Color.BLUE,
    override var margin: Int = 5,
    override var width: Int = 3,
) : ThemeBase(), IBlazeBorderStyle {
    /**
     * Overwrites margin and width with toPx of their current values; a second call would convert
     * them again.
     */
    override fun applyThemeValuesConversion(context: Context) {
        margin = margin.toPx(context = context)
        width = width.toPx(context = context)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Order must mirror createFromParcel exactly, since the parcel carries four untagged ints:
        // isVisible as 1 or 0, then color, margin, width.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(color)
        dest.writeInt(margin)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<BlazeWidgetItemImageUnreadBorderStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeWidgetItemImageUnreadBorderStyle {
            // Margin and width are taken as written, with no conversion applied.
            return BlazeWidgetItemImageUnreadBorderStyle(
                isVisible = parcel.readInt() != 0,
                color = parcel.readInt(),
                margin = parcel.readInt(),
                width = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BlazeWidgetItemImageUnreadBorderStyle?> {
            return arrayOfNulls(size)
        }
    }
}
