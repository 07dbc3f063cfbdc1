package com.ixsafen.blazesdk.core.first_time_slide.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.dalrelia.EcbCricket.R
import parceling.ParcelCreatorFactory as ParcelableCreator

/**
 * Configuration class for the Moments player's first-time user slide.
 * This class controls the visibility and content of the introduction slide
 * of the Moments player.
 *
 * @param show Flag to control whether the first-time slide should be displayed.
 * @param ctaButton Configuration for the main call-to-action button.
 * @param backgroundColorResId Resource ID for the background color of the slide.
 * @param mainTitle Configuration for the main title text.
 * @param subTitle Configuration for the subtitle text.
 * @param instructions Configuration for the instruction text shown on the slide.
 *
 */
@Keep
data class MomentPlayerFirstTimeSlide(
    override var show: Boolean = true,
    override var ctaButton: PlayerFirstTimeSlideCta = PlayerFirstTimeSlideCta(),
    override var backgroundColorResId: Int = R.color.blaze_first_time_slide_background_color,
    override var mainTitle: PlayerFirstTimeSlideText = PlayerMomentFirstTimeSlideMainTitleStyle(),
    override var subTitle: PlayerFirstTimeSlideText = PlayerMomentFirstTimeSlideSubTitleStyle(),
    override var instructions: MomentPlayerFirstTimeSlideInstructions = MomentPlayerFirstTimeSlideInstructions(),
) : PlayerFirstTimeSlide() {
    override fun describeContents(): Int = 0
    /**
     * Fields are written in the fixed order show, ctaButton, backgroundColorResId, mainTitle,
     * subTitle, instructions, and the reading side must consume them in the same order. show is
     * stored as an Int, 1 or 0. The titles go through writeParcelable, which also records their
     * class, because their declared type is PlayerFirstTimeSlideText while the defaults are
     * subtypes. ctaButton and instructions are written inline, with no class name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (show) 1 else 0)
        ctaButton.writeToParcel(out, flags)
        out.writeInt(backgroundColorResId)
        out.writeParcelable(mainTitle, flags)
        out.writeParcelable(subTitle, flags)
        instructions.writeToParcel(out, flags)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<MomentPlayerFirstTimeSlide> = ParcelableCreator(28)
    }
}
