package com.ixsafen.blazesdk.core.first_time_slide.models

import android.content.Context
import androidx.annotation.Keep
import theme.ThemeBase

/**
 * Base class for configuring a first-time user slide in the Blaze SDK.
 * This class defines the common properties that can be customized for first-time user slides
 * across different player types. Each player type extends this base class
 * with specific configurations.
 *
 */
@Keep
sealed class PlayerFirstTimeSlide : ThemeBase() {

    /**
     * Determines whether the first-time user slide should be displayed.
     */
    abstract val show: Boolean

    /**
     * Configuration for the main call-to-action button on the slide.
     */
    abstract val ctaButton: PlayerFirstTimeSlideCta

    /**
     * The ID of the color resource for the slide's background.
     */
    abstract val backgroundColorResId: Int

    /**
     * Configuration for the main title text on the slide.
     */
    abstract val mainTitle: PlayerFirstTimeSlideText

    /**
     * Configuration for the subtitle text on the slide.
     */
    abstract val subTitle: PlayerFirstTimeSlideText

    /**
     * Configuration for the instruction text on the slide.
     */
    abstract val instructions: PlayerFirstTimeSlideInstructions

    /**
     * Only ctaButton is converted using the context; the titles, instructions and
     * backgroundColorResId pass through unchanged. A subclass whose other members need
     * context-based conversion has to override this, because the base converts nothing else.
     */
    override fun applyThemeValuesConversion(context: Context) {
        ctaButton.applyThemeValuesConversionIfNeeded(context)
    }
}
