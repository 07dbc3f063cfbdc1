/*
 * Holds the share button's look in the story player as a parcelable data class; its 48 by 48 width
 * and height become pixels through the toPx conversion inherited from StoryPlayerItemButtonTheme.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import kotlinx.parcelize.Parcelize

/**
 * Every field is a var overriding the button theme interface, so callers can change it after
 * construction; image defaults to null.
 */
@Keep
@Parcelize
data class StoryPlayerItemButtonShareTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true,
) : StoryPlayerItemButtonTheme()
