/*
 * Describes the like button of the moment player with the same defaults as the exit button theme:
 * width and height 48, white, visible, centred scaling, no image.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

import kotlinx.parcelize.Parcelize

/**
 * As a data class with var fields, one value can be changed by assignment or copy(); it is
 * Parcelable and kept from shrinking.
 */
@Keep
@Parcelize
data class MomentPlayerItemButtonLikeTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false,
) : MomentPlayerItemButtonTheme()
