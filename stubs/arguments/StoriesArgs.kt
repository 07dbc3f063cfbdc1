// Stand-in for the Blaze SDK's stories screen arguments (arguments.StoriesActivityArgs / StoriesFragmentArgs), missing
// from the tree: the 12 fields StoriesActivity copies from one to the other.
package arguments

import android.os.Parcelable
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerTheme
import kotlinx.parcelize.Parcelize

@Parcelize
data class StoriesActivityArgs(
    val eventStartTrigger: String?,
    val widgetType: WidgetType?,
    val cachingLevel: CachingLevel,
    val adsConfigType: BlazeStoriesAdsConfigType,
    val playerTheme: StoryPlayerTheme?,
    val widgetId: String?,
    val storyId: String?,
    val pageId: String?,
    val entryId: String?,
    val sourceId: String?,
    val isMultiWidget: Boolean,
    val isDeepLink: Boolean,
) : Parcelable

@Parcelize
data class StoriesFragmentArgs(
    val eventStartTrigger: String?,
    val widgetType: WidgetType?,
    val cachingLevel: CachingLevel,
    val adsConfigType: BlazeStoriesAdsConfigType,
    val playerTheme: StoryPlayerTheme?,
    val widgetId: String?,
    val storyId: String?,
    val pageId: String?,
    val entryId: String?,
    val sourceId: String?,
    val isMultiWidget: Boolean,
    val isDeepLink: Boolean,
) : Parcelable
