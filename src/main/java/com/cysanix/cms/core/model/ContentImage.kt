/*
 * An image block carried between screens as a Parcelable. writeToParcel writes six nullable
 * strings, and CREATOR reads them back in the same order. fromContent copies the matching fields
 * from a CmsContent block.
 */
package com.cysanix.cms.core.model

import android.os.Parcel
import android.os.Parcelable

/** An image block; Parcelable because the gallery hands its images to the detail screen in an intent. */
class ContentImage(
    val id: String?,
    val image: String?,
    val imageThumbnail: String?,
    val title: String?,
    val caption: String?,
    val link: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The order of these writes must match the read order in createFromParcel; swapping two lines
     * would swap those values on the receiving screen.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(image)
        parcel.writeString(imageThumbnail)
        parcel.writeString(title)
        parcel.writeString(caption)
        parcel.writeString(link)
    }

    companion object {
        fun fromContent(content: CmsContent): ContentImage =
            ContentImage(content.id, content.image, content.imageThumbnail, content.title, content.caption, content.link)

        @JvmField
        val CREATOR = object : Parcelable.Creator<ContentImage> {
            override fun createFromParcel(parcel: Parcel) = ContentImage(
                parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.readString(), parcel.readString(), parcel.readString()
            )

            // Returns an array of nulls of the requested size, as the Parcelable.Creator contract
            // expects.
            override fun newArray(size: Int) = arrayOfNulls<ContentImage>(size)
        }
    }
}
