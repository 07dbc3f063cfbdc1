// Stand-in for the Blaze SDK's missing moment-player theme parts (button base, buttons, body text, gradients, content
// source enums), missing from the tree. The button base converts like StoryPlayerItemButtonTheme.
package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemButtonsTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme
import extensions.toPx
import kotlinx.parcelize.Parcelize
import theme.ThemeBase

sealed class MomentPlayerItemButtonTheme : ThemeBase(), IPlayerItemButtonTheme {
    override fun applyThemeValuesConversion(context: Context) {
        width = width.toPx(context)
        height = height.toPx(context)
    }
}

@Parcelize
data class MomentPlayerItemButtonsTheme(
    override var muteButton: MomentPlayerItemButtonMuteTheme = MomentPlayerItemButtonMuteTheme(),
    override var exitButton: MomentPlayerItemButtonExitTheme = MomentPlayerItemButtonExitTheme(),
    var likeButton: MomentPlayerItemButtonLikeTheme = MomentPlayerItemButtonLikeTheme(),
) : ThemeBase(), IPlayerItemButtonsTheme {
    override val shareButton: IPlayerItemButtonTheme? get() = null

    override fun applyThemeValuesConversion(context: Context) {
        muteButton.applyThemeValuesConversionIfNeeded(context)
        exitButton.applyThemeValuesConversionIfNeeded(context)
        likeButton.applyThemeValuesConversionIfNeeded(context)
    }
}

enum class BodyContentSourceType { TITLE }

enum class HeadingContentSourceType { TITLE }

@Parcelize
data class MomentPlayerItemBodyTextTheme(
    override var textSize: Float = 14f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null,
    var contentSource: BodyContentSourceType = BodyContentSourceType.TITLE,
) : IPlayerItemTextTheme, Parcelable

@Parcelize
data class MomentPlayerGradientHeaderTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = 0xFF000000.toInt(),
    override var endColor: Int = 0x00000000,
) : IPlayerGradientTheme, Parcelable

@Parcelize
data class MomentPlayerGradientFooterTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = 0x00000000,
    override var endColor: Int = 0xFF000000.toInt(),
) : IPlayerGradientTheme, Parcelable
