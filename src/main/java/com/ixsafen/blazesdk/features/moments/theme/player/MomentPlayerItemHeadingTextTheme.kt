package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcelable

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
/**
 * Data class for the heading text view in the Moment Player.
 *
 * This class holds styling properties that can be applied to the heading text in the Moment Player.
 * It contains the following customizable properties:
 * - [textSize]: Font size of the heading text.
 * - [textColor]: Color of the heading text. Default is White.
 * - [fontResId]: Resource ID of the font to be used. Default is null.
 * - [contentSource]: Source of the content. Default is [HeadingContentSourceType.TITLE].
 * - [isVisible]: Visibility state of the heading view.
 */
data class MomentPlayerItemHeadingTextTheme(
    override var textSize: Float = 16f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null,
    var contentSource: HeadingContentSourceType = HeadingContentSourceType.TITLE,
    var isVisible: Boolean = true
) : IPlayerItemTextTheme, Parcelable
