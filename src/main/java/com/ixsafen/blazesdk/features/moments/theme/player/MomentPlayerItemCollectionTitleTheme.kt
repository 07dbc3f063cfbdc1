package com.ixsafen.blazesdk.features.moments.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.ixsafen.blazesdk.core.theme.player.IPlayerItemTextTheme

/**
 * Data class representing the theme styles for the collection title in a player item.
 *
 * @property textSize The size of the text.
 * @property textColor The color of the text as an integer.
 * @property fontResId The resource ID of the font for the text.
 * @property isVisible Whether the collection title is visible.
 */
@Keep
data class MomentPlayerItemCollectionTitleTheme(
    override var textSize: Float = 20f,
    override var textColor: Int = Color.WHITE,
    override var fontResId: Int? = null,
    var isVisible: Boolean = true
) : IPlayerItemTextTheme, Parcelable {

    companion object CREATOR : Parcelable.Creator<MomentPlayerItemCollectionTitleTheme> {
        /**
         * Creates a [MomentPlayerItemCollectionTitleTheme] object from a Parcel.
         *
         * @param parcel Parcel containing the serialized theme data.
         * @return A [MomentPlayerItemCollectionTitleTheme] object initialized with the data from the Parcel.
         */
        override fun createFromParcel(parcel: Parcel): MomentPlayerItemCollectionTitleTheme {
            // Reads follow writeToParcel order: textSize, textColor, the font flag with its
            // optional ID, then isVisible. The flag must be read first, and the ID only when the
            // flag is nonzero. Otherwise every later read lands on the wrong field.
            return MomentPlayerItemCollectionTitleTheme(
                textSize = parcel.readFloat(),
                textColor = parcel.readInt(),
                fontResId = if (parcel.readInt() == 0) null else parcel.readInt(),
                isVisible = parcel.readInt() != 0
            )
        }

        /**
         * Creates an array of [MomentPlayerItemCollectionTitleTheme] objects.
         *
         * @param size The size of the array to create.
         * @return An array of [MomentPlayerItemCollectionTitleTheme] objects.
         */
        override fun newArray(size: Int): Array<MomentPlayerItemCollectionTitleTheme?> {
            return arrayOfNulls(size)
        }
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
        if (other !is MomentPlayerItemCollectionTitleTheme) return false

        // Compare with other fields
        if (textSize.compareTo(other.textSize) != 0) return false
        if (textColor != other.textColor) return false
        if (fontResId != other.fontResId) return false
        if (isVisible != other.isVisible) return false

        return true
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return An integer hash code value for this object.
     */
    override fun hashCode(): Int {
        // Float.hashCode is based on the float's bit pattern, the same equality compareTo uses in
        // equals. NaN equals NaN, and 0.0f differs from -0.0f, so equal objects always hash alike.
        var result = textSize.hashCode()
        result = 31 * result + textColor
        // A null font contributes 0.
        result = 31 * result + (fontResId?.hashCode() ?: 0)
        // isVisible contributes 1 or 0, the same encoding writeToParcel uses.
        result = 31 * result + (if (isVisible) 1 else 0)
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return A string describing this object.
     */
    override fun toString(): String {
        return "MomentPlayerItemCollectionTitleTheme(" +
                "textSize=$textSize, " +
                "textColor=$textColor, " +
                "fontResId=$fontResId, " +
                "isVisible=$isVisible)"
    }

    /**
     * Writes the data of this object to a parcel for serialization.
     *
     * @param dest The parcel to write the data to.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(textSize)
        dest.writeInt(textColor)
        // The var property is copied into a local so the null check can smart-cast it to Int.
        val fontResId = this.fontResId
        // A leading 0 marks a missing font, 1 is followed by the resource ID
        if (fontResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(fontResId)
        }
        // This is written as 1 or 0. createFromParcel treats any nonzero value as true.
        dest.writeInt(if (isVisible) 1 else 0)
    }
}
