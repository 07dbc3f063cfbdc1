package com.ixsafen.blazesdk.features.stories.theme.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerGradientTheme
import parceling.ParcelCreatorFactory

/**
 * Defines the gradient theme properties for the Blaze story player.
 *
 * This class encapsulates the visual settings of the gradient including visibility and colors.
 *
 * @property isVisible Indicates whether the gradient should be visible. Default is true.
 * @property startColor Sets the starting color of the gradient. Default is black (0xFF000000.toInt()).
 * @property endColor Sets the ending color of the gradient. Default is transparent (0x00000000).
 */
@Keep
class StoryPlayerGradientTheme(
    override var isVisible: Boolean = true,
    override var startColor: Int = 0xFF000000.toInt(),
    override var endColor: Int = 0x00000000
) : IPlayerGradientTheme, Parcelable {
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
        // Three ints in fixed order: visibility as 1/0, then start colour, then end colour. The
        // reader must follow the same order.
        dest.writeInt(if (isVisible) 1 else 0)
        // Colours are packed ARGB ints, so the default opaque black start (0xFF000000) is stored
        // as the negative Int -16777216 and written unchanged.
        dest.writeInt(startColor)
        dest.writeInt(endColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerGradientTheme> = ParcelCreatorFactory(20)
    }

}
