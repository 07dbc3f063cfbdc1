// Stand-in for the Blaze SDK's missing story-player theme parts (title, chips, CTA, last-update), missing from the tree.
package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import android.graphics.Color
import android.os.Parcelable
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipsTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemCtaTheme
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme
import kotlinx.parcelize.Parcelize
import theme.ThemeBase

@Parcelize
data class StoryPlayerItemTitleTheme(
    override var textSize: Float = 16f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null,
) : IPlayerItemTextTheme, Parcelable

@Parcelize
data class StoryPlayerItemLastUpdateTheme(
    override var textSize: Float = 12f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null,
) : IPlayerItemTextTheme, Parcelable

@Parcelize
data class StoryPlayerItemChipsTheme(
    override var liveChip: StoryPlayerItemChipLiveTheme = StoryPlayerItemChipLiveTheme(),
    override var adChip: StoryPlayerItemChipAdTheme = StoryPlayerItemChipAdTheme(),
) : ThemeBase(), IPlayerItemChipsTheme {
    override fun applyThemeValuesConversion(context: Context) {
        liveChip.applyThemeValuesConversionIfNeeded(context)
        adChip.applyThemeValuesConversionIfNeeded(context)
    }
}

@Parcelize
data class StoryPlayerItemCtaTheme(
    override var cornerRadius: Float = 8f,
    override var textSize: Float = 16f,
    override var fontResId: Int? = null,
) : ThemeBase(), IPlayerItemCtaTheme {
    override fun applyThemeValuesConversion(context: Context) {
        cornerRadius *= context.resources.displayMetrics.density
    }
}
