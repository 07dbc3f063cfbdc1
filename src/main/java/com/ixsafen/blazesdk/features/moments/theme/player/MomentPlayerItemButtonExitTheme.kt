/*
 * Describes the exit button of the moment player as a data class whose every property has a
 * default, so a caller sets only what differs from a 48 by 48 white button.
 */
package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class MomentPlayerItemButtonExitTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false,
) : MomentPlayerItemButtonTheme()
