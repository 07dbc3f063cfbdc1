package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

import color.ColorDefaults

@Keep
@Parcelize
/**
 * Data class for the seek bar view in the Moment Player.
 *
 * This class holds styling properties that can be applied to a seek bar.
 * It contains the following customizable properties:
 * - [isVisible]: Whether the seek bar is visible.
 * - [backgroundColor]: Background color of the seek bar.
 * - [progressColor]: Color of the progress bar.
 * - [thumbColor]: Color of the seek bar thumb.
 * - [thumbImagePath]: Resource ID of the image to use as the thumb. Default is null.
 */
data class MomentPlayerSeekBar(
    var isVisible: Boolean = true,
    var backgroundColor: Int = ColorDefaults.BACKGROUND,
    var progressColor: Int = ColorDefaults.PRIMARY,
    var thumbColor: Int = ColorDefaults.PRIMARY,
    var thumbImagePath: Int? = null
) : Parcelable
