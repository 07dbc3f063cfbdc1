// Stand-in for the Blaze SDK's missing first-time-slide models (StoryPlayerFirstTimeSlide, the moment sub-title style,
// IPlayerFirstTimeSlideText), missing from the tree. Defaults follow the moment ones in the first commit.
package com.ixsafen.blazesdk.core.first_time_slide.models

import com.dalrelia.EcbCricket.R
import kotlinx.parcelize.Parcelize

interface IPlayerFirstTimeSlideText {
    var text: String
    var fontResId: Int?
    var textColorResId: Int
    var textSize: Float
}

@Parcelize
data class PlayerMomentFirstTimeSlideSubTitleStyle(
    override var text: String = "Learn how to navigate moments",
    override var fontResId: Int? = null,
    override var textColorResId: Int = R.color.blaze_first_time_slide_sub_title_color,
    override var textSize: Float = 16.0f,
) : PlayerFirstTimeSlideText()

@Parcelize
data class StoryPlayerFirstTimeSlide(
    override var show: Boolean = true,
    override var ctaButton: PlayerFirstTimeSlideCta = PlayerFirstTimeSlideCta(),
    override var backgroundColorResId: Int = R.color.blaze_first_time_slide_background_color,
    override var mainTitle: PlayerFirstTimeSlideText = PlayerFirstTimeSlideItemStyle(
        text = "Navigating Stories", textColorResId = R.color.blaze_first_time_slide_header_color, textSize = 28.0f),
    override var subTitle: PlayerFirstTimeSlideText = PlayerMomentFirstTimeSlideSubTitleStyle(text = "Learn how to navigate stories"),
    override var instructions: StoryPlayerFirstTimeSlideInstructions = StoryPlayerFirstTimeSlideInstructions(),
) : PlayerFirstTimeSlide()
