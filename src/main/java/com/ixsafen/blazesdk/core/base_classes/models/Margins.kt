package com.ixsafen.blazesdk.core.base_classes.models

import android.content.Context

import androidx.annotation.Keep

import extensions.toPx

import kotlinx.parcelize.Parcelize

import theme.ThemeBase

/**
 * Represents the margin values in different directions.
 *
 * This class allows setting margin values for the top, bottom, start, and end sides of a layout.
 * It supports conversion of its values and is Parcelable.
 *
 * @property top The top margin.
 * @property bottom The bottom margin.
 * @property start The start margin.
 * @property end The end margin.
 */
@Keep
@Parcelize
data class Margins(
    var top: Int = 0,
    var bottom: Int = 0,
    var start: Int = 0,
    var end: Int = 0
) : ThemeBase() {

    /**
     * Each field is overwritten in place, so the original values are lost. Calling this again
     * passes already converted values back through toPx.
     */
    override fun applyThemeValuesConversion(context: Context) {
        top = top.toPx(context)
        bottom = bottom.toPx(context)
        start = start.toPx(context)
        end = end.toPx(context)
    }

}
