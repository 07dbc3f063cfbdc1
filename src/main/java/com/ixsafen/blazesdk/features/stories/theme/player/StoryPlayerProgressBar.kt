/*
 * Holds the story player's progress bar colors, gray background and white progress by default, and
 * writes them to a Parcel as two ints; reading them back is left to the shared creator built with
 * index 2.
 */
package com.ixsafen.blazesdk.features.stories.theme.player

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import parcel.ThemeParcelCreator

@Keep
data class StoryPlayerProgressBar(
    var backgroundColor: Int = Color.GRAY,
    var progressColor: Int = Color.WHITE
) : Parcelable {
    companion object {
        // Shared creator; the index selects the type it builds.
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<StoryPlayerProgressBar> =
            ThemeParcelCreator(2) as Parcelable.Creator<StoryPlayerProgressBar>
    }

    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Order matters: reading the two ints back in reverse would swap the colors.
        out.writeInt(backgroundColor)
        out.writeInt(progressColor)
    }
}
