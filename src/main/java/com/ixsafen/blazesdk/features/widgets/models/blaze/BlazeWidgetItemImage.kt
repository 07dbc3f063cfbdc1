package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import com.ixsafen.blazesdk.features.stories.models.blaze.BlazeWidgetGradient
import com.ixsafen.blazesdk.features.stories.models.ui.ThumbnailModelType
import kotlin.math.roundToInt
import creators.ModelCreator
import theme.ThemeBase

/**
 * Represents the image of a widget item in the Blaze SDK.
 *
 * @property position The position of the image in the widget item.
 * @property width The width of the image.
 * @property height The height of the image.
 * @property ratio The aspect ratio of the image.
 * @property border The border style of the image.
 * @property type The type of the thumbnail model.
 * @property cornerRadius The corner radius of the image.
 * @property cornerRadiusRatio The ratio of the corner radius.
 * @property margins The margins of the image.
 * @property gradient The gradient of the image.
 * @see BlazeWidgetItemImagePosition
 * @see ThemeBase
 * @see Margins
 * @see BlazeWidgetGradient
 * @see ThumbnailModelType
 */
@Keep
public data class BlazeWidgetItemImage(
    public var position: BlazeWidgetItemImagePosition = BlazeWidgetItemImagePosition.Center,
    public var width: Int? = null,
    public var height: Int? = null,
    public var ratio: Float? = null,
    public var border: BlazeWidgetItemImageContainerBorder = BlazeWidgetItemImageContainerBorder(),
    public var type: ThumbnailModelType? = ThumbnailModelType.VERTICAL_TWO_BY_THREE,
    public var cornerRadius: Int = 5,
    public var cornerRadiusRatio: Float? = null,
    public var margins: Margins = Margins(0, 0, 0, 0),
    public var gradient: BlazeWidgetGradient = BlazeWidgetGradient(),
) : ThemeBase(), Parcelable {

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BlazeWidgetItemImage> =
            ModelCreator<BlazeWidgetItemImage>(4)
    }

    /**
     * Converts dp theme values to pixels, so width 100 at density 2.75 becomes 275. Ratios are
     * unitless and stay unscaled. Running this twice would scale the values twice.
     */
    internal override fun applyThemeValuesConversion(context: Context) {
        width = width?.let { (it * context.resources.displayMetrics.density).roundToInt() }
        height = height?.let { (it * context.resources.displayMetrics.density).roundToInt() }
        border.applyThemeValuesConversionIfNeeded(context)
        // The default radius of 5 at density 3 becomes 15.
        cornerRadius = (cornerRadius * context.resources.displayMetrics.density).roundToInt()
        margins.applyThemeValuesConversionIfNeeded(context)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Field order here is the wire format. The reader behind CREATOR must consume the same
     * sequence, so reordering or inserting a field breaks unparceling.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(position.name)
        // A leading 0 marks null; non-null values write 1 and then the value.
        if (width == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeInt(width!!)
        }
        if (height == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1); out.writeInt(height!!)
        }
        // Nullable floats use a 1/0 presence flag, followed by the value only when present.
        if (ratio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(ratio!!)
        }
        // Nested models write inline, so their own field order is part of this layout too.
        border.writeToParcel(out, flags)
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type!!.name)
        }
        // This field is never null, so it is written without a presence flag.
        out.writeInt(cornerRadius)
        if (cornerRadiusRatio == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(cornerRadiusRatio!!)
        }
        margins.writeToParcel(out, flags)
        gradient.writeToParcel(out, flags)
    }
}
