/*
 * Shows a video thumbnail that fills its parent and forwards taps with the video id. The layout is
 * inflated once in init. setVideo then attaches the click handler and loads an image, whose
 * address is built from a string resource and the id, into the same thumbnail view.
 */
package com.cysanix.fs.polls.ui.poll

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.google.android.youtube.player.YouTubeThumbnailView
import com.cysanix.fs.polls.ui.R
import com.cysanix.network.core.ICNetwork
import i.a.a.a.a_2
import i.a.a.a.b_2

internal class VideoThumbnailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // With a root given, inflate returns this view itself, so the match-parent parameters
        // apply to this FrameLayout.
        inflate(context, R.layout.layout_video_thumbnail, this).layoutParams =
                LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun setVideo(videoId: String, thumbnailOnClick: (String) -> Unit) {
        with(this.findViewById<YouTubeThumbnailView>(R.id.polls_video_thumbnail)) {
            this?.setOnClickListener {
                thumbnailOnClick(videoId)
            }
        }

        val thumbnailTransformation = ICNetwork.imageLoader
                .a(context.getString(R.string.youtube_image_url, videoId))
                .apply {
                    c.a(a_2())
                    c.a(b_2(100, 0))
                }

        thumbnailTransformation.a(this.findViewById<YouTubeThumbnailView>(R.id.polls_video_thumbnail), null)
    }

}
