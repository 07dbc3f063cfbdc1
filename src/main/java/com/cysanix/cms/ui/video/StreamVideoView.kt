/*
 * Video row for stream videos. A tap hands sourceSystemId to the interactor as a StreamVideo, and
 * a null id makes the tap do nothing.
 */
package com.cysanix.cms.ui.video

import android.content.Context
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.models.StreamVideo
import java.util.Date

/** An article's StreamAMG video; a tap checks the sign-in and plays it. */
class StreamVideoView(
    context: Context,
    private val video: ContentVideo,
    private val interactor: StreamVideoInteractor,
    val startTime: Date?
) : VideoThumbnailRow(context, video) {
    override fun play() {
        video.sourceSystemId?.let { interactor.playVideo(StreamVideo(it)) }
    }
}
