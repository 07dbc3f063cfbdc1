/*
 * Base view of every article video row: a vertical layout with the thumbnail above the title,
 * where a tap calls the subclass's play.
 */
package com.cysanix.cms.ui.video

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.network.core.ICNetwork

/** The look the article's video views share: the video's thumbnail and title; a tap plays it. */
abstract class VideoThumbnailRow(context: Context, video: ContentVideo) : LinearLayout(context) {
    init {
        orientation = VERTICAL
        val thumbnail = ImageView(context).apply { adjustViewBounds = true; contentDescription = video.title }
        addView(thumbnail)
        addView(TextView(context).apply { text = video.title })
        // A null or empty thumbnail url leaves the image blank.
        video.thumbnail?.takeIf { it.isNotEmpty() }?.let { ICNetwork.imageLoader.load(it).into(thumbnail) }
        // play runs only on a tap, after construction is complete, so subclass fields such as
        // video and interactor are set by then.
        setOnClickListener { play() }
    }

    abstract fun play()
}
