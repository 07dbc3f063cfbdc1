// Stand-in for the Blaze SDK's missing widget models (layout, item title/status indicator, style overrides, border and
// indicator contracts), missing from the tree. Only the members the first commit's files use.
package com.ixsafen.blazesdk.features.widgets.models.blaze

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Margins
import kotlinx.parcelize.Parcelize
import theme.ThemeBase

@Parcelize
data class BlazeWidgetLayout(
    var columns: Int = 2,
    var margins: Margins = Margins(),
    var maxDisplayItemsCount: Int = Int.MAX_VALUE,
    var isScrollEnabled: Boolean = true,
) : ThemeBase() {
    override fun applyThemeValuesConversion(context: Context) {
        margins.applyThemeValuesConversionIfNeeded(context)
    }
}

@Parcelize
class BlazeWidgetItemTitle : ThemeBase() {
    override fun applyThemeValuesConversion(context: Context) {}
}

@Parcelize
class BlazeWidgetItemStatusIndicator : ThemeBase() {
    override fun applyThemeValuesConversion(context: Context) {}
}

/** The key and value of a per-item style rule. */
data class BlazeWidgetItemCustomMapping(val key: String, val value: String)

/** Per-item overrides; the stand-in carries the item title visibility. */
data class BlazeWidgetItemStyleOverrides(val isTitleVisible: Boolean? = null)

enum class BlazeWidgetItemImagePosition { Center }

interface IBlazeBorderStyle : Parcelable {
    var isVisible: Boolean
    var color: Int
    var margin: Int
    var width: Int
}

interface IBlazeTitleStyle : Parcelable

interface IBlazeIndicatorStyle {
    var isVisible: Boolean
    var backgroundColor: Int
    var backgroundImage: Int?
    var textStyle: IBlazeTitleStyle
    var text: String
    var cornerRadius: Float?
    var cornerRadiusRatio: Float?
    var borderColor: Int?
    var borderWidth: Int?
}

@Parcelize
data class BlazeWidgetItemStatusIndicatorTextStyle(
    var textSize: Float = 12f,
    var textColor: Int = Color.WHITE,
) : ThemeBase(), IBlazeTitleStyle {
    override fun applyThemeValuesConversion(context: Context) {}
}
