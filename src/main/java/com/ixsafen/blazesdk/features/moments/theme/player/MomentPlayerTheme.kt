package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.graphics.Color
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.first_time_slide.models.MomentPlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.theme.player.BottomComponentsAlignment
import com.ixsafen.blazesdk.core.theme.player.IPlayerTheme
import kotlinx.parcelize.Parcelize
import theme.ThemeBase

/**
 * The `MomentPlayerTheme` class is a comprehensive configuration for the visual and functional appearance of the Moment Player.
 * It implements IPlayerTheme to ensure consistency across different player types in the Blaze SDK.
 * This class is parcelable, making it suitable for inter-component data transmission.
 */
@Parcelize
@Keep
data class MomentPlayerTheme(
    var headingText: MomentPlayerItemHeadingTextTheme = MomentPlayerItemHeadingTextTheme(isVisible = false),
    var collectionTitle: MomentPlayerItemCollectionTitleTheme = MomentPlayerItemCollectionTitleTheme(),
    var bodyText: MomentPlayerItemBodyTextTheme = MomentPlayerItemBodyTextTheme(contentSource = BodyContentSourceType.TITLE),
    override var buttons: MomentPlayerItemButtonsTheme = MomentPlayerItemButtonsTheme(),
    override var backgroundColor: Int = Color.BLACK,
    override var chips: MomentPlayerItemChipsTheme = MomentPlayerItemChipsTheme(),
    override var cta: MomentPlayerItemCtaTheme = MomentPlayerItemCtaTheme(),
    override var firstTimeSlide: MomentPlayerFirstTimeSlide = MomentPlayerFirstTimeSlide(),
    override var playerHeaderGradient: MomentPlayerGradientHeaderTheme = MomentPlayerGradientHeaderTheme(),
    var playerFooterGradient: MomentPlayerGradientFooterTheme = MomentPlayerGradientFooterTheme(),
    var playerSeekBar: MomentPlayerSeekBar = MomentPlayerSeekBar(),
    override var shouldShowCloseButtonForAds: Boolean = false,
    var bottomComponentsAlignment: BottomComponentsAlignment = BottomComponentsAlignment.RELATIVE_TO_CONTAINER
) : ThemeBase(), IPlayerTheme {

    /**
     * Converts only the child themes held when this runs, because the properties are vars. A child
     * assigned afterwards is not converted unless this is called again. headingText,
     * collectionTitle, bodyText, both gradients and playerSeekBar are not passed to any conversion
     * here.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Apply conversions to child themes
        buttons.applyThemeValuesConversionIfNeeded(context)
        chips.applyThemeValuesConversionIfNeeded(context)
        cta.applyThemeValuesConversionIfNeeded(context)
        // Each child is converted on its own, and no call reads another child's result, so the
        // order of these calls carries no dependency.
        firstTimeSlide.applyThemeValuesConversionIfNeeded(context)
    }
}
