package com.ixsafen.blazesdk.core.base_classes.models

import android.content.Context

import androidx.annotation.Keep

import extensions.toPx

import kotlinx.parcelize.Parcelize

import theme.ThemeBase

/**
 * Represents the padding values in different directions.
 *
 * This class allows setting padding values for the top, bottom, start, and end sides of a layout.
 * It supports conversion of its values and is Parcelable.
 *
 * @property top The top padding.
 * @property bottom The bottom padding.
 * @property start The start padding.
 * @property end The end padding.
 */
@Keep
@Parcelize
data class Padding(
    var top: Int = 0,
    var bottom: Int = 0,
    var start: Int = 0,
    var end: Int = 0
) : ThemeBase() {

    /**
     * Each field is replaced by its converted value in place. A second direct call converts the
     * already converted values again.
     */
    override fun applyThemeValuesConversion(context: Context) {
        top = top.toPx(context)
        bottom = bottom.toPx(context)
        start = start.toPx(context)
        end = end.toPx(context)
    }

}
