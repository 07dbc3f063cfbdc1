/*
 * Holds the four story-player gestures (forward, backward, pause, transition), each with a header
 * and a description style carrying default text, text size and color resource. The header styles
 * share one size and color resource, and the description styles share another. It is Parcelable
 * through Parcelize, and its properties are vars so callers can replace single instructions. It
 * extends PlayerFirstTimeSlideInstructions, and FirstTimeSlideCustomView tells it apart from the
 * moment variant with an `is` check to pick story drawables.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import androidx.annotation.Keep
import com.dalrelia.EcbCricket.R
import kotlinx.parcelize.Parcelize

/** Instructions shown on the first-time slide of the story player. */
@Keep
@Parcelize
public data class StoryPlayerFirstTimeSlideInstructions(
    var forward: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        header = PlayerFirstTimeSlideItemStyle(text = "Go forward", textSize = HEADER_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_header_color),
        description = PlayerFirstTimeSlideItemStyle(text = "Tap the screen", textSize = DESCRIPTION_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_description_color)
    ),
    var backward: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        header = PlayerFirstTimeSlideItemStyle(text = "Go back", textSize = HEADER_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_header_color),
        description = PlayerFirstTimeSlideItemStyle(text = "Tap the left edge", textSize = DESCRIPTION_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_description_color)
    ),
    var pause: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        header = PlayerFirstTimeSlideItemStyle(text = "Pause", textSize = HEADER_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_header_color),
        description = PlayerFirstTimeSlideItemStyle(text = "Press and hold the screen", textSize = DESCRIPTION_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_description_color)
    ),
    var transition: PlayerFirstTimeSlideInstruction = PlayerFirstTimeSlideInstruction(
        header = PlayerFirstTimeSlideItemStyle(text = "Move between stories", textSize = HEADER_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_header_color),
        description = PlayerFirstTimeSlideItemStyle(text = "Swipe left or right", textSize = DESCRIPTION_TEXT_SIZE, textColorResId = R.color.blaze_first_time_slide_description_color)
    )
) : PlayerFirstTimeSlideInstructions() {
    // Defaults above reference these, so changing one resizes every default header (22f) or every
    // default description (16f) at once.
    companion object {
        private const val HEADER_TEXT_SIZE = 22f
        private const val DESCRIPTION_TEXT_SIZE = 16f
    }
}
