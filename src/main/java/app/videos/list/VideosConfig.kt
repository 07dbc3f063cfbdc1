/*
 * Holds the optional filters and title for a video list and writes them to a Parcel by hand.
 * Reading them back uses the same field order.
 */
package app.videos.list

import android.os.Parcel
import android.os.Parcelable

data class VideosConfig(
    val categoryId: String? = null,
    val linkedIds: String? = null,
    val tags: List<String>? = null,
    val title: String? = null
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here must match createFromParcel exactly, or values will be read into the
     * wrong fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(categoryId)
            writeString(linkedIds)
            // A null list is written as length -1, which createStringArrayList reads back as null,
            // so null and empty tags stay different.
            writeStringList(tags)
            writeString(title)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for a
         * Parcelable's creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideosConfig> = VideosConfigCreator()
    }

    class VideosConfigCreator : Parcelable.Creator<VideosConfig> {

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int) = arrayOfNulls<VideosConfig>(size)

        override fun createFromParcel(`in`: Parcel): VideosConfig = `in`.run {
            VideosConfig(
                categoryId = readString(),
                linkedIds = readString(),
                tags = createStringArrayList(),
                title = readString()
            )
        }
    }
}
