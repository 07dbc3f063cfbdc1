/*
 * Groups the mute, exit and share button themes of the story player into one parcelable theme,
 * each defaulting to a fresh instance of its own class. Its conversion step passes the same
 * context on to each of the three buttons in turn.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonsTheme
import kotlinx.parcelize.Parcelize
import theme.ThemeBase

@Keep
@Parcelize
data class StoryPlayerItemButtonsTheme(
    override var muteButton: StoryPlayerItemButtonMuteTheme = StoryPlayerItemButtonMuteTheme(),
    override var exitButton: StoryPlayerItemButtonExitTheme = StoryPlayerItemButtonExitTheme(),
    override var shareButton: StoryPlayerItemButtonShareTheme = StoryPlayerItemButtonShareTheme(),
) : ThemeBase(), IPlayerItemButtonsTheme {

    override fun applyThemeValuesConversion(context: Context) {
        muteButton.applyThemeValuesConversionIfNeeded(context)
        exitButton.applyThemeValuesConversionIfNeeded(context)
        shareButton.applyThemeValuesConversionIfNeeded(context)
    }
}
