package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import colors.VideoWidgetColors
import extensions.toPx
import theme.ThemeBase

/**
 * The BlazeWidgetItemImageLiveUnreadBorderStyle class defines the style for the border of the image within a Live Unread Blaze story.
 *
 * @property isVisible Flag indicating whether the border is visible.
 * @property color The color of the border.
 * @property margin The margin around the border.
 * @property width The width of the border.
 */
@Keep
data class BlazeWidgetItemImageLiveUnreadBorderStyle(
    override var isVisible: Boolean = true,
    override var color: Int = VideoWidgetColors.SDK_DEFAULT_ITEM_GRADIENT_START_COLOR,
    override var margin: Int = 5,
    override var width: Int = 3,
) : ThemeBase(), IBlazeBorderStyle {
    /**
     * Replaces margin and width in place with their toPx result; run it once per instance, since
     * repeating it converts converted values.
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
        // Written in the same order createFromParcel reads: isVisible, color, margin, width.
        // Reordering either side shifts every field.
        dest.writeInt(if (isVisible) 1 else 0)
        dest.writeInt(color)
        dest.writeInt(margin)
        dest.writeInt(width)
    }

    companion object CREATOR : Parcelable.Creator<BlazeWidgetItemImageLiveUnreadBorderStyle> {
        override fun createFromParcel(parcel: Parcel): BlazeWidgetItemImageLiveUnreadBorderStyle {
            // Values come back exactly as written, so a style parcelled after conversion keeps its
            // converted margin and width.
            return BlazeWidgetItemImageLiveUnreadBorderStyle(
                isVisible = parcel.readInt() != 0,
                color = parcel.readInt(),
                margin = parcel.readInt(),
                width = parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<BlazeWidgetItemImageLiveUnreadBorderStyle?> {
            return arrayOfNulls(size)
        }
    }
}
