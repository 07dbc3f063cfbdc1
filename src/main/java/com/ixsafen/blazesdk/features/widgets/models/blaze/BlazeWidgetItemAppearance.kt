/*
 * Holds the look of one widget item as a tree of nested appearance models plus its own background
 * colour, padding and corner values. applyThemeValuesConversion turns the corner radius into
 * pixels using the screen density and passes the conversion on to each nested model. writeToParcel
 * flattens the whole tree into a Parcel, field by field, and CREATOR reads it back through
 * ModelCreator.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.base_classes.models.Padding

import creators.ModelCreator
import theme.ThemeBase

/**
 * Represents the appearance of an item in a Blaze widget.
 */
@Keep
data class BlazeWidgetItemAppearance(
    var title: BlazeWidgetItemTitle = BlazeWidgetItemTitle(),
    var statusIndicator: BlazeWidgetItemStatusIndicator = BlazeWidgetItemStatusIndicator(),
    var backgroundColor: Int = 0,
    var padding: Padding = Padding(),
    var cornerRadius: Float = 5f,
    var cornerRadiusRatio: Float = 0f,
    var image: BlazeWidgetItemImage = BlazeWidgetItemImage(),
    var badge: BlazeWidgetItemBadge = BlazeWidgetItemBadge()
) : ThemeBase() {

    override fun applyThemeValuesConversion(context: Context) {
        // The radius is scaled in place, so every call multiplies it again; for example, 5f at
        // density 3.0 becomes 15f. cornerRadiusRatio is not scaled.
        cornerRadius *= context.resources.displayMetrics.density

        padding.applyThemeValuesConversionIfNeeded(context)
        image.applyThemeValuesConversionIfNeeded(context)
        title.applyThemeValuesConversionIfNeeded(context)
        statusIndicator.applyThemeValuesConversionIfNeeded(context)
        badge.applyThemeValuesConversionIfNeeded(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Nested models write their fields inline, so this order is the layout that reading back must
     * follow exactly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title.writeToParcel(parcel, flags)
        statusIndicator.writeToParcel(parcel, flags)
        parcel.writeInt(backgroundColor)
        padding.writeToParcel(parcel, flags)
        parcel.writeFloat(cornerRadius)
        parcel.writeFloat(cornerRadiusRatio)
        image.writeToParcel(parcel, flags)
        badge.writeToParcel(parcel, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemAppearance> = ModelCreator(2)
    }
}
