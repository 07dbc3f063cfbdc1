/*
 * Carries one gallery image's id, URL, caption, title and link through a Parcel. It writes the
 * five nullable strings in declaration order and reads them back in that order through the private
 * creator exposed as CREATOR.
 */
package app.bridge.renderer.gallery

import android.os.Parcel
import android.os.Parcelable

data class BridgeGalleryImage(
    val id: String?,
    val imageUrl: String?,
    val caption: String?,
    val title: String?,
    val link: String?,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(imageUrl)
        parcel.writeString(caption)
        parcel.writeString(title)
        parcel.writeString(link)
    }

    private class GalleryImageCreator : Parcelable.Creator<BridgeGalleryImage> {
        /**
         * Reads must follow the exact order of writeToParcel, because swapping two reads would
         * silently put one field's string into another.
         */
        override fun createFromParcel(parcel: Parcel): BridgeGalleryImage =
            BridgeGalleryImage(
                id = parcel.readString(),
                imageUrl = parcel.readString(),
                caption = parcel.readString(),
                title = parcel.readString(),
                link = parcel.readString(),
            )

        override fun newArray(size: Int): Array<BridgeGalleryImage?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BridgeGalleryImage> = GalleryImageCreator()
    }
}
