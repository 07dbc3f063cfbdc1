package com.ixsafen.blazesdk.features.moments.theme.player

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemChipsTheme
import theme.ThemeBase

/**
 * Data class representing the theme styles for chips within the video player.
 *
 * @property liveChip The theme for the live chip.
 * @property adChip The theme for the ad chip.
 */
@Keep
data class MomentPlayerItemChipsTheme(
    override var liveChip: MomentPlayerItemChipLiveTheme = MomentPlayerItemChipLiveTheme(),
    override var adChip: MomentPlayerItemChipAdTheme = MomentPlayerItemChipAdTheme()
) : ThemeBase(), Parcelable, IPlayerItemChipsTheme {

    companion object CREATOR : Parcelable.Creator<MomentPlayerItemChipsTheme> {
        /**
         * Creates a [MomentPlayerItemChipsTheme] object from a Parcel.
         *
         * @param parcel Parcel containing the serialized theme data.
         * @return A [MomentPlayerItemChipsTheme] object initialized with the data from the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): MomentPlayerItemChipsTheme {
            // The live chip is read before the ad chip, matching writeToParcel. Each nested read
            // takes exactly the fields that chip's own writeToParcel wrote. A layout change in
            // either chip therefore shifts every read after it.
            return MomentPlayerItemChipsTheme(
                liveChip = MomentPlayerItemChipLiveTheme.CREATOR.createFromParcel(parcel),
                adChip = MomentPlayerItemChipAdTheme.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Creates an array of [MomentPlayerItemChipsTheme] objects.
         *
         * @param size The size of the array to create.
         * @return An array of [MomentPlayerItemChipsTheme] objects.
         */
        override fun newArray(size: Int): Array<MomentPlayerItemChipsTheme?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Applies the theme value conversion to the live and ad chip themes using the provided context.
     *
     * @param context The context used for the conversion.
     */
    override fun applyThemeValuesConversion(context: Context) {
        // Each chip converts only its own padding, and the two calls do not depend on each other.
        liveChip.applyThemeValuesConversionIfNeeded(context)
        adChip.applyThemeValuesConversionIfNeeded(context)
    }

    /**
     * Describes the content of this object.
     *
     * @return An integer bit mask indicating the set of special result objects that this object contains.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares this object to another object for equality.
     *
     * @param other The object to compare with this object.
     * @return `true` if the objects are equal, `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Same reference
        if (this === other) return true

        // Null or different type
        if (other !is MomentPlayerItemChipsTheme) return false

        // Compare with other fields
        if (liveChip != other.liveChip) return false
        // This relies on each chip's equals, which compares all four of its fields.
        if (adChip != other.adChip) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return An integer hash code value for this object.
     */
    override fun hashCode(): Int {
        // Example: with liveChip hash 5 and adChip hash 7, the result is 5 * 31 + 7 = 162.
        // Overflow wraps silently, which does no harm to a hash.
        var result = liveChip.hashCode()
        result = 31 * result + adChip.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string describing this object.
     */
    override fun toString(): String {
        return "MomentPlayerItemChipsTheme(liveChip=$liveChip, adChip=$adChip)"
    }

    /**
     * Writes the data of this object to a parcel for serialization.
     *
     * @param dest The parcel to write the data to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // No type marker is written. The chip types are fixed by position, so a reader must use
        // the live and ad CREATORs in this order.
        liveChip.writeToParcel(dest, flags)
        adChip.writeToParcel(dest, flags)
    }
}
