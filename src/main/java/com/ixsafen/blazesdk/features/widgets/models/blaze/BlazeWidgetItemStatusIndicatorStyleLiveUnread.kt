/*
 * Holds the look of a widget item's status indicator for the live, unread state, which is shown by
 * default as red with the text LIVE. applyThemeValuesConversion converts the size fields to pixels
 * in place, so after it runs cornerRadius and borderWidth hold pixel values. writeToParcel
 * flattens all fields in a fixed order, and CREATOR rebuilds instances from that stream.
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
data class BlazeWidgetItemStatusIndicatorStyleLiveUnread(
    override var isVisible: Boolean = true,
    override var backgroundColor: Int = Color.RED,
    override var backgroundImage: Int? = null,
    override var textStyle: IBlazeTitleStyle = BlazeWidgetItemStatusIndicatorTextStyle(),
    override var text: String = "LIVE",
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
        // Density scaling: a radius of 8 on a screen of density 2.0 becomes 16, and null stays
        // null; cornerRadiusRatio is left as is, being a ratio rather than a length.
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
            // Each nullable field is written as a flag int, 0 when absent and 1 when present,
            // followed by the value only when present, so a reader checks the flag first.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(backgroundImage!!)
        }
        // writeValue stores the object's type with its data, so the concrete text style class can
        // be restored.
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
         * Android looks up this field by name to recreate instances from a Parcel; it must read
         * fields in the same order writeToParcel writes them.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemStatusIndicatorStyleLiveUnread> = ModelCreator(12)
    }
}
