// Stand-in for the Blaze SDK's R8-merged Parcelable creator (parceling.ParcelCreatorFactory; the first commit also
// imported it as parcelables.ParcelCreatorFactory and parcel.ParcelableCreator). The index picks the class; each branch
// reads the fields in the order that class's writeToParcel writes them.
package parceling

import android.os.Parcel
import android.os.Parcelable
import com.ixsafen.blazesdk.core.delegates.BlazePlayerType
import com.ixsafen.blazesdk.core.first_time_slide.models.MomentPlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.first_time_slide.models.MomentPlayerFirstTimeSlideInstructions
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideCta
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideInstruction
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideItemStyle
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerFirstTimeSlideText
import com.ixsafen.blazesdk.core.first_time_slide.models.PlayerMomentFirstTimeSlideMainTitleStyle
import com.ixsafen.blazesdk.core.theme.player.BlazeScaleType
import com.ixsafen.blazesdk.core.theme.player.PlayerItemButtonImageStates
import com.ixsafen.blazesdk.features.stories.theme.BlazeStoryTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerGradientTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonExitTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerItemButtonMuteTheme
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import com.ixsafen.blazesdk.features.widgets.models.blaze.BlazeWidgetLayout
import kotlinx.parcelize.parcelableCreator

@Suppress("UNCHECKED_CAST", "DEPRECATION")
class ParcelCreatorFactory<T>(private val index: Int) : Parcelable.Creator<T> {

    override fun createFromParcel(parcel: Parcel): T = when (index) {
        0 -> PlayerFirstTimeSlideCta(
            backgroundColor = parcel.readInt(),
            textColorResId = parcel.readInt(),
            fontResId = parcel.readNullableInt(),
            cornerRadius = parcel.readFloat(),
            text = parcel.readString() ?: "",
            textSize = parcel.readFloat(),
        )
        1 -> PlayerFirstTimeSlideInstruction(
            header = parcel.readText(),
            description = parcel.readText(),
        )
        2 -> PlayerFirstTimeSlideItemStyle(
            text = parcel.readString() ?: "",
            fontResId = parcel.readNullableInt(),
            textColorResId = parcel.readInt(),
            textSize = parcel.readFloat(),
        )
        3 -> PlayerMomentFirstTimeSlideMainTitleStyle(
            text = parcel.readString() ?: "",
            fontResId = parcel.readNullableInt(),
            textColorResId = parcel.readInt(),
            textSize = parcel.readFloat(),
        )
        19 -> BlazeStoryTheme(
            widgetLayout = parcelableCreator<BlazeWidgetLayout>().createFromParcel(parcel),
            playerTheme = if (parcel.readInt() == 0) null else StoryPlayerTheme.CREATOR.createFromParcel(parcel),
        )
        20 -> StoryPlayerGradientTheme(
            isVisible = parcel.readInt() != 0,
            startColor = parcel.readInt(),
            endColor = parcel.readInt(),
        )
        21 -> StoryPlayerItemButtonExitTheme(
            width = parcel.readInt(), height = parcel.readInt(), color = parcel.readInt(),
            isVisible = parcel.readInt() != 0, scaleType = BlazeScaleType.valueOf(parcel.readString()!!),
            image = parcel.readImageStates(), isVisibleForAds = parcel.readInt() != 0,
        )
        22 -> StoryPlayerItemButtonMuteTheme(
            width = parcel.readInt(), height = parcel.readInt(), color = parcel.readInt(),
            isVisible = parcel.readInt() != 0, scaleType = BlazeScaleType.valueOf(parcel.readString()!!),
            image = parcel.readImageStates(), isVisibleForAds = parcel.readInt() != 0,
        )
        26 -> BlazePlayerType.valueOf(parcel.readString()!!)
        28 -> MomentPlayerFirstTimeSlide(
            show = parcel.readInt() != 0,
            ctaButton = PlayerFirstTimeSlideCta.CREATOR.createFromParcel(parcel),
            backgroundColorResId = parcel.readInt(),
            mainTitle = parcel.readText(),
            subTitle = parcel.readText(),
            instructions = MomentPlayerFirstTimeSlideInstructions.CREATOR.createFromParcel(parcel),
        )
        29 -> MomentPlayerFirstTimeSlideInstructions(
            next = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(parcel),
            prev = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(parcel),
            pause = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(parcel),
            play = PlayerFirstTimeSlideInstruction.CREATOR.createFromParcel(parcel),
        )
        else -> throw IllegalArgumentException("No creator for index $index")
    } as T

    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>

    private fun Parcel.readNullableInt(): Int? = if (readInt() == 0) null else readInt()

    private fun Parcel.readText(): PlayerFirstTimeSlideText =
        readParcelable(PlayerFirstTimeSlideText::class.java.classLoader)!!

    private fun Parcel.readImageStates(): PlayerItemButtonImageStates? =
        if (readInt() == 0) null else parcelableCreator<PlayerItemButtonImageStates>().createFromParcel(this)
}
