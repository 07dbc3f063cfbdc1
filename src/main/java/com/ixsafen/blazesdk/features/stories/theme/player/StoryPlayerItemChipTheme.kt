/*
 * Sealed base shared by the ad and live chip themes; conversion only forwards the context to
 * padding, leaving text and colors untouched.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme
import theme.ThemeBase

@Keep
sealed class StoryPlayerItemChipTheme : ThemeBase(), IPlayerItemChipTheme {

    override fun applyThemeValuesConversion(context: Context) {
        padding.applyThemeValuesConversionIfNeeded(context)
    }
}
