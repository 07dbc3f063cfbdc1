package com.ixsafen.blazesdk.core.base_classes.models

import android.content.Context

import androidx.annotation.Keep

import com.ixsafen.blazesdk.features.moments.theme.player.MomentPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout

import kotlinx.parcelize.Parcelize

import theme.ThemeBase

/**
 * The class defining a widget theme for moments.
 *
 * This class is used to set properties for moments.
 *
 * @property widgetLayout The layout properties of the widget.
 * @property playerTheme The properties of the player.
 */
@Keep
@Parcelize
data class BlazeMomentTheme(
    override var widgetLayout: BlazeWidgetLayout,
    override var playerTheme: MomentPlayerTheme? = null,
) : ThemeBase(), BlazeWidgetTheme {

    /**
     * Applies the theme value conversion to the widget layout and, if set, the player theme.
     *
     * @param context The context of the caller.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // The layout is non-nullable, so it is always converted; nested objects go through their
        // IfNeeded entry point instead of being converted here.
        widgetLayout.applyThemeValuesConversionIfNeeded(context)
        // A null player theme is skipped and only the layout is converted.
        playerTheme?.applyThemeValuesConversionIfNeeded(context)
    }
}
