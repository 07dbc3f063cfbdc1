// Stand-in for the Blaze SDK's player-theme contracts and enums (com.ixsafen.blazesdk.core.theme.player), missing from
// the tree. Only the members the theme classes override or read.
package com.ixsafen.blazesdk.core.theme.player

import android.os.Parcelable
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlide
import kotlinx.parcelize.Parcelize

enum class BlazeScaleType { CENTER }

enum class BottomComponentsAlignment { RELATIVE_TO_CONTAINER }

/** Images of a player button; the stand-in carries none. */
@Parcelize
class PlayerItemButtonImageStates : Parcelable

interface IPlayerTheme {
    val buttons: IPlayerItemButtonsTheme
    val chips: IPlayerItemChipsTheme
    val backgroundColor: Int
    val cta: IPlayerItemCtaTheme
    val playerHeaderGradient: IPlayerGradientTheme
    val firstTimeSlide: PlayerFirstTimeSlide
    val shouldShowCloseButtonForAds: Boolean
}

interface IPlayerGradientTheme {
    var isVisible: Boolean
    var startColor: Int
    var endColor: Int
}

interface IPlayerItemButtonTheme {
    var width: Int
    var height: Int
    var color: Int
    var isVisible: Boolean
    var scaleType: BlazeScaleType
    var image: PlayerItemButtonImageStates?
    var isVisibleForAds: Boolean
}

interface IPlayerItemButtonsTheme {
    val muteButton: IPlayerItemButtonTheme
    val exitButton: IPlayerItemButtonTheme
    val shareButton: IPlayerItemButtonTheme?
}

interface IPlayerItemChipTheme {
    var padding: Padding
    var text: String
    var textColor: Int
    var backgroundColor: Int
}

interface IPlayerItemChipsTheme {
    val liveChip: IPlayerItemChipTheme
    val adChip: IPlayerItemChipTheme
}

interface IPlayerItemCtaTheme {
    var cornerRadius: Float
    var textSize: Float
    var fontResId: Int?
}

interface IPlayerItemTextTheme {
    var textSize: Float
    var textColor: Int
    var fontResId: Int?
}
