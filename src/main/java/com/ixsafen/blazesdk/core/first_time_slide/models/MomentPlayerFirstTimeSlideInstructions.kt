/*
 * Holds the four gesture instructions shown on the Moments first-time slide: next, prev, pause and
 * play. Each instruction pairs a header style and a description style, with default text, size and
 * colour resources. Every default header uses the shared header size, and every default
 * description uses the shared description size, both taken from companion constants. The
 * properties are vars, so callers can swap any instruction after construction. Parcelling writes
 * the four instructions in a fixed order and leaves reading back to the companion CREATOR.
 */
package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalrelia.EcbCricket.R
import parceling.ParcelCreatorFactory as ParcelableCreator

/**
 * Configuration class for instruction text shown on the Moments player's first-time slide.
 * This class provides default instructions for different gestures and interactions with the Moments player.
 *
 * @property next Instruction for navigating to the next moment.
 * @property prev Instruction for navigating to the previous moment.
 * @property pause Instruction for pausing playback.
 * @property play Instruction for resuming playback.
 */
@Keep
data class MomentPlayerFirstTimeSlideInstructions(
    var next: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Go to the next video",
                    textSize = HEADER_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Swipe up",
                    textSize = DESCRIPTION_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                ),
        ),
    var prev: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Go to the previous video",
                    textSize = HEADER_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Swipe down",
                    textSize = DESCRIPTION_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                ),
        ),
    var pause: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Pause",
                    textSize = HEADER_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Tap on screen",
                    textSize = DESCRIPTION_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                ),
        ),
    var play: PlayerFirstTimeSlideInstruction =
        PlayerFirstTimeSlideInstruction(
            header =
                PlayerFirstTimeSlideItemStyle(
                    text = "Play",
                    textSize = HEADER_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_header_color,
                ),
            description =
                PlayerFirstTimeSlideItemStyle(
                    text = "Tap on screen",
                    textSize = DESCRIPTION_TEXT_SIZE,
                    textColorResId = R.color.blaze_first_time_slide_description_color,
                ),
        ),
) : PlayerFirstTimeSlideInstructions() {
    // Returns 0 because no special contents, such as file descriptors, are flagged for this
    // object.
    override fun describeContents(): Int = 0
    // Calls each instruction's own writeToParcel rather than writeParcelable, so no class name is
    // written before each one; only their raw fields go into the shared parcel.
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the instructions back to back as next, prev, pause, play, with no count or tag,
        // so any reader must consume them in that same order. Reordering or adding a property
        // changes the layout.
        next.writeToParcel(out, flags)
        prev.writeToParcel(out, flags)
        pause.writeToParcel(out, flags)
        play.writeToParcel(out, flags)
    }

    companion object {
        /**
         * Float size applied to the header of every default instruction in the constructor above.
         */
        private const val HEADER_TEXT_SIZE = 22f
        /**
         * Float size applied to the description of every default instruction, smaller than the
         * header size.
         */
        private const val DESCRIPTION_TEXT_SIZE = 16f

        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * mechanism looks for it. The Suppress only silences the warning, since no code here
         * references the field.
         */
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerFirstTimeSlideInstructions> = ParcelableCreator(29)
    }
}
