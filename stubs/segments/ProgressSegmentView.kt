// Stand-in for the Blaze SDK's story progress segment (segments.ProgressSegmentView), missing from the tree: a
// horizontal progress bar from 0 to 100 in the theme's colours.
package segments

import android.content.Context
import android.content.res.ColorStateList
import android.widget.ProgressBar
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar

class ProgressSegmentView(context: Context) : ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal) {
    init {
        max = 100
    }

    fun setProgressBarColors(theme: StoryPlayerProgressBar) {
        progressTintList = ColorStateList.valueOf(theme.progressColor)
        progressBackgroundTintList = ColorStateList.valueOf(theme.backgroundColor)
    }

    fun setProgressPercentage(percentage: Int) {
        progress = percentage
    }
}
