package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import extensions.toPx
import theme.ThemeBase

@Keep
sealed class StoryPlayerItemButtonTheme : ThemeBase(), IPlayerItemButtonTheme {

    /**
     * Overwrites width and height with the result of toPx, so a second call would convert
     * values that were already converted.
     */
    override fun applyThemeValuesConversion(context: Context) {
        width = width.toPx(context)
        height = height.toPx(context)
    }
}
