/*
 * Video row for YouTube videos. A tap starts YouTubeVideoActivity with sourceSystemId and the
 * title under VIDEO_ID_KEY and VIDEO_NAME_KEY; a null id is still passed.
 */
package com.cysanix.cms.ui.video

import android.content.Context
import android.content.Intent
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.video2.youtube.YouTubeVideoActivity

/** An article's YouTube video; a tap opens the YouTube player. */
class YoutubeVideoView(context: Context, private val video: ContentVideo) : VideoThumbnailRow(context, video) {
    override fun play() {
        context.startActivity(Intent(context, YouTubeVideoActivity::class.java)
            .putExtra("VIDEO_ID_KEY", video.sourceSystemId).putExtra("VIDEO_NAME_KEY", video.title))
    }
}
