package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.theme.player.IPlayerItemCtaTheme

import kotlinx.parcelize.Parcelize

import extensions.toPx

import theme.ThemeBase

@Keep
@Parcelize
/**
 * Data class for the CTA view.
 *
 * This class holds styling properties that can be applied to a CTA.
 * It contains the following customizable properties:
 * - [cornerRadius]: Radius in dp for rounding the corners of the CTA button.
 * - [textSize]: Font size for the text displayed on the CTA button.
 * - [fontResId]: Resource ID of the font to be used for the CTA text. Default is null.
 * - [width]: Width of the CTA button in dp. Default is null.
 * - [height]: Height of the CTA button in dp. Default is null.
 */
data class MomentPlayerItemCtaTheme(
    override var cornerRadius: Float = 8f,
    override var textSize: Float = 16f,
    override var fontResId: Int? = null,
    var width: Int? = null,
    var height: Int? = null,
) : ThemeBase(), IPlayerItemCtaTheme {

    /**
     * Converts the values in place from dp to pixels. It must run only once per instance, because
     * every call scales cornerRadius and the sizes again.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // For example, an 8dp radius at density 2.0 becomes 16px.
        this.cornerRadius = cornerRadius * context.resources.displayMetrics.density
        // A null width or height stays null and is not converted.
        this.width = this.width?.let { it.toPx(context) }
        this.height = this.height?.let { it.toPx(context) }
    }
}
