package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.base_classes.models.BlazeShapes

import kotlinx.parcelize.Parcelize

/**
 * Width and height both default to 32, so the default CIRCLE shape has equal sides. The class has
 * no conversion step, so these values are used as stored.
 */
@Keep
@Parcelize
/**
 * Data class for the icon view in the Moment Player.
 *
 * This class holds styling properties that can be applied to the icon in the Moment Player.
 * It contains the following customizable properties:
 * - [width]: Width of the icon.
 * - [height]: Height of the icon.
 * - [shape]: Shape of the icon. Default is circle.
 */
data class MomentPlayerItemIconThumbnailTheme(
    var width: Int = 32,
    var height: Int = 32,
    var shape: BlazeShapes = BlazeShapes.CIRCLE
) : Parcelable
