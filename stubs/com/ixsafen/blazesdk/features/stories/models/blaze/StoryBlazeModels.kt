// Stand-in for the Blaze SDK's BlazeWidgetGradient and StoryPlayerItemIconThumbnail (missing from the tree).
package com.ixsafen.blazesdk.features.stories.models.blaze

import android.content.Context
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import theme.ThemeBase

@Parcelize
data class BlazeWidgetGradient(var isVisible: Boolean = false) : Parcelable

@Parcelize
data class StoryPlayerItemIconThumbnail(var width: Int = 32, var height: Int = 32) : ThemeBase() {
    override fun applyThemeValuesConversion(context: Context) {}
}
