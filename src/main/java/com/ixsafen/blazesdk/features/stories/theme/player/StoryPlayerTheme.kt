/*
 * Groups the story player's visual sub-themes with a background color and a flag for showing a
 * close button on ads, and exposes them through IPlayerTheme. applyThemeValuesConversion hands a
 * Context to five of the nested themes so each can convert its own values, and leaves title,
 * header gradient, last-update and progress bar untouched. writeToParcel flattens every field in
 * declaration order and embeds each sub-theme's own output, while reading back goes through the
 * shared creator at index 3.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import android.content.Context
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.theme.player.IPlayerTheme
import com.ixsafen.blazesdk.features.stories.models.blaze.StoryPlayerItemIconThumbnail
import parcel.ThemeParcelCreator
import theme.ThemeBase

@Keep
data class StoryPlayerTheme(
    var title: StoryPlayerItemTitleTheme = StoryPlayerItemTitleTheme(),
    override var buttons: StoryPlayerItemButtonsTheme = StoryPlayerItemButtonsTheme(),
    override var chips: StoryPlayerItemChipsTheme = StoryPlayerItemChipsTheme(),
    override var backgroundColor: Int = Color.BLACK,
    override var cta: StoryPlayerItemCtaTheme = StoryPlayerItemCtaTheme(),
    override var playerHeaderGradient: StoryPlayerGradientTheme = StoryPlayerGradientTheme(),
    override var firstTimeSlide: StoryPlayerFirstTimeSlide = StoryPlayerFirstTimeSlide(),
    var lastUpdate: StoryPlayerItemLastUpdateTheme = StoryPlayerItemLastUpdateTheme(),
    var iconThumbnail: StoryPlayerItemIconThumbnail = StoryPlayerItemIconThumbnail(),
    var progressBar: StoryPlayerProgressBar = StoryPlayerProgressBar(),
    override var shouldShowCloseButtonForAds: Boolean = false,
) : ThemeBase(), IPlayerTheme {

    override fun applyThemeValuesConversion(context: Context) {
        buttons.applyThemeValuesConversionIfNeeded(context)
        chips.applyThemeValuesConversionIfNeeded(context)
        cta.applyThemeValuesConversionIfNeeded(context)
        firstTimeSlide.applyThemeValuesConversionIfNeeded(context)
        iconThumbnail.applyThemeValuesConversionIfNeeded(context)
    }

    companion object {
        // Shared creator; the index selects the type it builds.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerTheme> =
            ThemeParcelCreator(3) as Parcelable.Creator<StoryPlayerTheme>
    }

    override fun describeContents(): Int { return 0 }

    /**
     * Nothing marks where one sub-theme ends and the next begins, so the creator has to read
     * values in exactly this order; adding, removing or reordering a field means changing both
     * sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        title.writeToParcel(out, flags)
        buttons.writeToParcel(out, flags)
        chips.writeToParcel(out, flags)
        out.writeInt(backgroundColor)
        cta.writeToParcel(out, flags)
        playerHeaderGradient.writeToParcel(out, flags)
        firstTimeSlide.writeToParcel(out, flags)
        lastUpdate.writeToParcel(out, flags)
        iconThumbnail.writeToParcel(out, flags)
        // Contributes two ints, background color then progress color.
        progressBar.writeToParcel(out, flags)
        // Stored as an int, true as 1 and false as 0, and it is the last value written.
        out.writeInt(if (shouldShowCloseButtonForAds) 1 else 0)
    }
}
