package com.ixsafen.blazesdk.features.moments.theme.player

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.base_classes.models.Padding
import colors.ChipColors
import kotlinx.parcelize.parcelableCreator

/**
 * Data class representing the theme styles for the ad chip within the video player.
 */
@Keep
data class MomentPlayerItemChipAdTheme(
    override var padding: Padding = Padding(2, 2, 12, 12),
    override var text: String = "AD",
    override var textColor: Int = ChipColors.DEFAULT_TEXT,
    override var backgroundColor: Int = ChipColors.AD_BACKGROUND
) : MomentPlayerItemChipTheme(), Parcelable {

    companion object CREATOR : Parcelable.Creator<MomentPlayerItemChipAdTheme> {
        /**
         * Creates a [MomentPlayerItemChipAdTheme] object from a Parcel.
         *
         * @param parcel Parcel containing the serialized theme data.
         * @return A [MomentPlayerItemChipAdTheme] object initialized with the data from the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): MomentPlayerItemChipAdTheme {
            // Fields are read in the exact order writeToParcel writes them: padding, text,
            // textColor, backgroundColor. Adding or moving a field needs the same change on both
            // sides. A null string comes back as an empty string, so text is never null here.
            return MomentPlayerItemChipAdTheme(
                padding = parcelableCreator<Padding>().createFromParcel(parcel),
                text = parcel.readString() ?: "",
                textColor = parcel.readInt(),
                backgroundColor = parcel.readInt()
            )
        }

        /**
         * Creates an array of [MomentPlayerItemChipAdTheme] objects.
         *
         * @param size The size of the array to create.
         * @return An array of [MomentPlayerItemChipAdTheme] objects.
         */
        override fun newArray(size: Int): Array<MomentPlayerItemChipAdTheme?> {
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
        if (other !is MomentPlayerItemChipAdTheme) return false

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
        // This folds the same four fields that equals compares, so equal objects hash alike. All
        // fields are var, so changing one after the object is used as a hash key changes its hash.
        var result = padding.hashCode()
        result = 31 * result + text.hashCode()
        result = 31 * result + textColor
        // For an Int, hashCode() is the value itself, so this matches the plain addition of
        // textColor above.
        result = 31 * result + backgroundColor.hashCode()
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string describing this object.
     */
    override fun toString(): String {
        return "MomentPlayerItemChipAdTheme(" +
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
        // Padding is written inline instead of with writeParcelable, so no class name comes before
        // it. createFromParcel reads it back through Padding.CREATOR directly.
        padding.writeToParcel(dest, flags)
        dest.writeString(text)
        dest.writeInt(textColor)
        dest.writeInt(backgroundColor)
    }
}
