// Stand-in for the Blaze SDK's R8-merged Parcelable creator for story-player themes (parcel.ThemeParcelCreator).
// Index 2 = StoryPlayerProgressBar, 3 = StoryPlayerTheme; fields are read in the order their writeToParcel writes them.
package parcel

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.first_time_slide.models.StoryPlayerFirstTimeSlide
import com.ixsafen.blazesdk.features.stories.models.blaze.StoryPlayerItemIconThumbnail
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerGradientTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonsTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemChipsTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemCtaTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemLastUpdateTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemTitleTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import kotlinx.parcelize.parcelableCreator

class ThemeParcelCreator(private val index: Int) : Parcelable.Creator<Any> {

    override fun createFromParcel(parcel: Parcel): Any = when (index) {
        2 -> StoryPlayerProgressBar(backgroundColor = parcel.readInt(), progressColor = parcel.readInt())
        3 -> StoryPlayerTheme(
            title = parcelableCreator<StoryPlayerItemTitleTheme>().createFromParcel(parcel),
            buttons = parcelableCreator<StoryPlayerItemButtonsTheme>().createFromParcel(parcel),
            chips = parcelableCreator<StoryPlayerItemChipsTheme>().createFromParcel(parcel),
            backgroundColor = parcel.readInt(),
            cta = parcelableCreator<StoryPlayerItemCtaTheme>().createFromParcel(parcel),
            playerHeaderGradient = StoryPlayerGradientTheme.CREATOR.createFromParcel(parcel),
            firstTimeSlide = parcelableCreator<StoryPlayerFirstTimeSlide>().createFromParcel(parcel),
            lastUpdate = parcelableCreator<StoryPlayerItemLastUpdateTheme>().createFromParcel(parcel),
            iconThumbnail = parcelableCreator<StoryPlayerItemIconThumbnail>().createFromParcel(parcel),
            progressBar = StoryPlayerProgressBar.CREATOR.createFromParcel(parcel),
            shouldShowCloseButtonForAds = parcel.readInt() != 0,
        )
        else -> throw IllegalArgumentException("No creator for index $index")
    }

    override fun newArray(size: Int): Array<Any?> = arrayOfNulls(size)
}
