package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import parceling.ParcelCreatorFactory

/**
 * Defines the mute button theme properties for Blaze Story media items.
 *
 * Inherits from [StoryPlayerItemButtonTheme] to manage the specific theming needs of the mute button,
 * including scaling, image states, and visibility configurations.
 *
 * @property width The width of the button.
 * @property height The height of the button.
 * @property color The color of the button.
 * @property isVisible A boolean indicating if the button is visible within the player interface.
 * @property scaleType Defines how the button's image scales within its bounds. Uses [BlazeScaleType] enum.
 * @property image The image states for the button, or null.
 * @property isVisibleForAds A boolean indicating if the button should be visible during ad plays.
 *                          Defaults to true to keep the button visible during ad playback.
 */
@Keep
data class StoryPlayerItemButtonMuteTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = true
) : StoryPlayerItemButtonTheme() {

    /**
     * Describes the kinds of special objects contained in this Parcel's marshaled representation.
     *
     * @return Always returns 0.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flattens this object into a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Same field order as the exit button theme: width, height, colour, visibility, scale
        // type, image flag and optional image, then ad visibility. The reader must match it
        // exactly.
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(color)
        dest.writeInt(if (isVisible) 1 else 0)
        // Stored as the constant name, so the encoding survives reordering BlazeScaleType but not
        // renaming a constant.
        dest.writeString(scaleType.name)
        // Presence flag: 1 means image data follows; null writes only 0.
        image?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Comes after the optional image block. It defaults to true here, unlike the exit button.
        dest.writeInt(if (isVisibleForAds) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerItemButtonMuteTheme> = ParcelCreatorFactory(22)
    }
}
