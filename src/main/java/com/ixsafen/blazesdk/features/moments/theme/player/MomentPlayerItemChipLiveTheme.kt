package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import colors.ChipColors
import kotlinx.parcelize.parcelableCreator

/**
 * Data class representing the theme styles for the live chip within the video player.
 */
@Keep
data class MomentPlayerItemChipLiveTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "LIVE",
    override var textColor: Int = ChipColors.DEFAULT_TEXT,
    override var backgroundColor: Int = ChipColors.LIVE_BACKGROUND

) : MomentPlayerItemChipTheme(), Parcelable {

    companion object CREATOR : Parcelable.Creator<MomentPlayerItemChipLiveTheme> {
        /**
         * Creates a [MomentPlayerItemChipLiveTheme] object from a Parcel.
         *
         * @param parcel Parcel containing the serialized theme data.
         * @return A [MomentPlayerItemChipLiveTheme] object initialized with the data from the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): MomentPlayerItemChipLiveTheme {
            // Reads follow writeToParcel order: padding, text, textColor, backgroundColor. Any
            // reorder or new field must change both methods together. A null string is read back
            // as an empty string, so text stays non-null.
            return MomentPlayerItemChipLiveTheme(
                padding = parcelableCreator<Padding>().createFromParcel(parcel),
                text = parcel.readString() ?: "",
                textColor = parcel.readInt(),
                backgroundColor = parcel.readInt()
            )
        }

        /**
         * Creates an array of [MomentPlayerItemChipLiveTheme] objects.
         *
         * @param size The size of the array to create.
         * @return An array of [MomentPlayerItemChipLiveTheme] objects.
         */
        override fun newArray(size: Int): Array<MomentPlayerItemChipLiveTheme?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Describes the content of this object.
     *
     * @return An integer bit mask indicating the set of special result objects that this object contains.
     */
    override fun describeContents(): Int {
        // 0 means the parcel holds no file descriptors.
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
        if (other !is MomentPlayerItemChipLiveTheme) return false

        // Compare with other fields
        if (padding != other.padding) return false
        if (text != other.text) return false
        if (textColor != other.textColor) return false
        if (backgroundColor != other.backgroundColor) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return An integer hash code value for this object.
     */
    override fun hashCode(): Int {
        // This uses the same four fields as equals, so equal objects share a hash. The properties
        // are var, so mutating one while the object sits in a hash-based collection changes its
        // hash.
        var result = padding.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textColor
        // For an Int, hashCode() returns the value itself, so this matches the direct addition of
        // textColor.
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string describing this object.
     */
    override fun toString(): String {
        return "MomentPlayerItemChipLiveTheme(" +
                "padding=$padding, " +
                "text=$text, " +
                "textColor=$textColor, " +
                "backgroundColor=$backgroundColor" +
                ")"
    }

    /**
     * Writes the data of this object to a parcel for serialization.
     *
     * @param dest The parcel to write the data to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Padding goes in inline with no class name ahead of it, which is why createFromParcel
        // uses Padding.CREATOR directly.
        padding.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeInt(textColor)
        dest.writeInt(backgroundColor)
    }
}
