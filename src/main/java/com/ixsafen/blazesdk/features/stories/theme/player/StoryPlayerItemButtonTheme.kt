package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import dimens.applyDpToInt
import theming.ThemeBase

@Keep
sealed class StoryPlayerItemButtonTheme : ThemeBase(), IPlayerItemButtonTheme {

    /**
     * Overwrites width and height with the result of applyDpToInt, so a second call would convert
     * values that were already converted.
     */
    override fun applyThemeValuesConversion(context: Context) {
        width = width.applyDpToInt(context)
        height = height.applyDpToInt(context)
    }
}
