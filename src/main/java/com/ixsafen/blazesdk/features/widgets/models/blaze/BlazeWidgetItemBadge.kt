/*
 * Describes a badge drawn on a widget item: where it is anchored, whether it shows, its size,
 * spacing, background, corners and border. applyThemeValuesConversion turns size, corner radius
 * and border width into pixels and lets the nested padding and margins convert themselves.
 * writeToParcel flattens the badge, writing a presence flag before each optional field, and
 * CREATOR restores it through ModelCreator.
 */
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectPositioning
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectXPosition
import com.ixsafen.blazesdk.core.base_classes.models.BlazeObjectYPosition
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.core.base_classes.models.Padding

import creators.ModelCreator
import theme.ThemeBase
import extensions.toPx

/**
 * Represents the appearance of a badge in a Blaze widget.
 */
@Keep
data class BlazeWidgetItemBadge(
    var position: BlazeObjectPositioning = BlazeObjectPositioning(
        BlazeObjectXPosition.START_TO_START,
        BlazeObjectYPosition.TOP_TO_TOP,
    ),
    var isVisible: Boolean = false,
    var width: Int = 24,
    var height: Int = 24,
    var padding: Padding = Padding(4, 4, 6, 6),
    var margins: Margins = Margins(0, 0, 0, 0),
    var backgroundColor: Int = Color.TRANSPARENT,
    var backgroundImage: Int? = null,
    var cornerRadius: Float? = 0f,
    var cornerRadiusRatio: Float? = 0.5f,
    var borderColor: Int? = null,
    var borderWidth: Int? = null
) : ThemeBase() {

    override fun applyThemeValuesConversion(context: Context) {
        // Convert Dp to Px for width and height
        width = width.toPx(context)
        height = height.toPx(context)

        padding.applyThemeValuesConversionIfNeeded(context)
        margins.applyThemeValuesConversionIfNeeded(context)

        // Convert Dp to Px for corner radius and border width
        cornerRadius = cornerRadius?.times(context.resources.displayMetrics.density)
        // The safe calls leave a null corner radius or border width null. The ratio is never
        // scaled, and width and height are overwritten in place, so a second call would scale them
        // again.
        borderWidth = borderWidth?.toPx(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        position.writeToParcel(parcel, flags)
        // The Boolean goes out as an int: 1 when visible, 0 otherwise.
        parcel.writeInt(if (isVisible) 1 else 0)
        parcel.writeInt(width)
        parcel.writeInt(height)
        padding.writeToParcel(parcel, flags)
        margins.writeToParcel(parcel, flags)
        parcel.writeInt(backgroundColor)
        // Each nullable field writes 1 followed by its value, or a lone 0 when null. For example,
        // a null backgroundImage writes only 0, while 7 writes 1 then 7. A reader must therefore
        // check the flag before it reads a value, or every later field shifts.
        backgroundImage?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        cornerRadius?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        cornerRadiusRatio?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
        borderColor?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        borderWidth?.let {
            parcel.writeInt(1); parcel.writeInt(it)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemBadge> = ModelCreator(3)
    }
}
