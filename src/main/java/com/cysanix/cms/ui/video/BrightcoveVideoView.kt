/*
 * Video row for Brightcove videos. A tap asks the interactor to play a Video built from
 * sourceSystemId and the title, and a video without sourceSystemId does nothing on tap.
 */
package com.cysanix.cms.ui.video

import android.content.Context
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.video.brightcove.BrightcoveVideoInteractor
import com.cysanix.video.core.models.Video
import java.util.Date

/** An article's Brightcove video; a tap looks up its stream and plays it. */
class BrightcoveVideoView(
    context: Context,
    private val video: ContentVideo,
    private val interactor: BrightcoveVideoInteractor,
    val startTime: Date?
) : VideoThumbnailRow(context, video) {
    override fun play() {
        video.sourceSystemId?.let { interactor.playVideo(Video(it, video.title)) }
    }
}
