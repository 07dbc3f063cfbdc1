package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipTheme
import theme.ThemeBase

/**
 * Base class for the live and ad chip theme objects.
 */
@Keep
sealed class MomentPlayerItemChipTheme : ThemeBase(), IPlayerItemChipTheme {

    /**
     * Applies the theme value conversion to `padding` using the provided context.
     *
     * @param context The context used for the conversion.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Padding is the only chip field converted with a context. Text and colors are used as
        // given.
        padding.applyThemeValuesConversionIfNeeded(context)
    }
}
