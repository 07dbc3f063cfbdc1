package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import parceling.ParcelCreatorFactory

/**
 * Defines the exit button theme properties for Blaze Story media items.
 *
 * Inherits from [StoryPlayerItemButtonTheme] to manage the specific theming needs of the exit button,
 * including scaling, image states, and visibility configurations.
 *
 * @property width The width of the button.
 * @property height The height of the button.
 * @property color The color of the button.
 * @property isVisible A boolean indicating if the button is visible within the player interface.
 * @property scaleType Defines how the button's image scales within its bounds. Uses [BlazeScaleType] enum.
 * @property image The image states for the button, or null.
 * @property isVisibleForAds A boolean indicating if the button should be visible during ad plays.
 *                          Defaults to false to hide during ad playback.
 */
@Keep
data class StoryPlayerItemButtonExitTheme(
    override var width: Int = 48,
    override var height: Int = 48,
    override var color: Int = Color.WHITE,
    override var isVisible: Boolean = true,
    override var scaleType: BlazeScaleType = BlazeScaleType.CENTER,
    override var image: PlayerItemButtonImageStates? = null,
    override var isVisibleForAds: Boolean = false // by default the item is hidden for the ad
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
        // Write order is width, height, colour, visibility, scale type, image flag with optional
        // image, then ad visibility. The reader must match it field for field.
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeInt(color)
        dest.writeInt(if (isVisible) 1 else 0)
        // The scale type is written by constant name, not ordinal. Reordering BlazeScaleType keeps
        // the encoding stable, but renaming a constant changes it.
        dest.writeString(scaleType.name)
        // 1 means image data follows; a null image writes only 0 and nothing else.
        image?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        // Written last, after the variable-length image block. Its default for the exit button is
        // false.
        dest.writeInt(if (isVisibleForAds) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerItemButtonExitTheme> = ParcelCreatorFactory(21)
    }
}
