/*
 * Shows a horizontal row of story progress segments, one added per addProgressBar call, and
 * remembers which index is current. Positioning only sets each segment to fully filled or empty,
 * and errors are passed to BlazeSDK.globalThrowableCatcher instead of being thrown.
 */
package com.ixsafen.blazesdk.features.stories.progressbar

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar
import segments.ProgressSegmentView

internal class StoryProgressBar(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val progressBars = mutableListOf<ProgressSegmentView>()
    /**
     * Stays -1 until setCurrentProgressbar runs and is never checked against the segment count.
     */
    private var currentIndex = -1

    fun addProgressBar(theme: StoryPlayerProgressBar) {
        try {
            val progress = ProgressSegmentView(context)
            progress.setProgressBarColors(theme)
            // Zero width with weight 1 gives every segment an equal share of the row, so four
            // segments each get a quarter.
            val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
            progress.layoutParams = params
            addView(progress)
            progressBars.add(progress)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    // Fills every segment before the given index and empties the rest.
    fun setCurrentProgressbar(index: Int) {
        try {
            currentIndex = index
            progressBars.forEachIndexed { i, progress ->
                progress.setProgressPercentage(
                    if (i < index) {
                        // With index 2 and four segments the values are 100, 100, 0, 0, so the
                        // segment at index itself stays empty.
                        100
                    } else {
                        0
                    }
                )
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun getCurrentProgressbar(): Int {
        return currentIndex
    }
}
