/*
 * Holds the look of a widget item's status indicator for the read state, which is hidden by
 * default, with a white background and empty text. The size conversion and the parcel layout work
 * the same way as for the live, unread style: applyThemeValuesConversion rewrites the size fields
 * as pixels in place, and writeToParcel writes a fixed sequence that CREATOR reads back.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import creators.ModelCreator
import theme.ThemeBase
import extensions.toPx

@Keep
data class BlazeWidgetItemStatusIndicatorStyleRead(
    override var isVisible: Boolean = false,
    override var backgroundColor: Int = Color.WHITE,
    override var backgroundImage: Int? = null,
    override var textStyle: IBlazeTitleStyle = BlazeWidgetItemStatusIndicatorTextStyle(),
    override var text: String = "",
    /**
     * The corner radius for the indicator.
     */
    override var cornerRadius: Float? = null,
    /**
     * The corner radius for the indicator as a ratio of its current size.
     */
    override var cornerRadiusRatio: Float? = null,
    override var borderColor: Int? = null,
    /**
     * The border width for the indicator.
     */
    override var borderWidth: Int? = null
) : ThemeBase(), IBlazeIndicatorStyle {

    override fun applyThemeValuesConversion(context: Context) {
        // With density 3.0, a corner radius of 4 becomes 12; the border width goes through toPx,
        // and null values are skipped in both cases.
        cornerRadius = cornerRadius?.times(context.resources.displayMetrics.density)
        borderWidth = borderWidth?.toPx(context)
        (textStyle as? BlazeWidgetItemStatusIndicatorTextStyle)?.applyThemeValuesConversionIfNeeded(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isVisible) 1 else 0)
        out.writeInt(backgroundColor)
        // Write background image.
        if (backgroundImage == null) {
            // A 0 marks a missing background image and a 1 is followed by the resource int, so the
            // stream's length depends on which fields are set.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(backgroundImage!!)
        }
        // The text style is written with its type, so a subclass survives the round trip.
        out.writeValue(textStyle)
        out.writeString(text)
        // Write corner radius.
        if (cornerRadius == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(cornerRadius!!)
        }
        // Write corner radius ratio.
        if (cornerRadiusRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(cornerRadiusRatio!!)
        }
        // Write border color.
        if (borderColor == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(borderColor!!)
        }
        // Write border width.
        if (borderWidth == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(borderWidth!!)
        }
    }

    companion object {
        /**
         * The creator has to read values in exactly the order writeToParcel writes them, or every
         * later field would be misread.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemStatusIndicatorStyleRead> = ModelCreator(13)
    }
}
