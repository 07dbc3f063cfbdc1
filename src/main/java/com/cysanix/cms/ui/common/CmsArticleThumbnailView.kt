/*
 * Shows an article's hero thumbnail and, for videos, a play icon. The constructor reads the
 * `showPlayIcon` styled attribute and then inflates the layout. `loadThumbnail` then picks an
 * image address from the media content and hands it to the shared image loader, using the
 * background drawable when no address is found. The play icon's visibility changes only when the
 * content has no `imageThumbnail` of its own.
 */
package com.cysanix.cms.ui.common

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.HeroMedia
import com.cysanix.cms.ui.R
import com.cysanix.network.core.ICNetwork

class CmsArticleThumbnailView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Fixed once in `init` from XML; defaults to true when the attribute is not set.
     */
    private var showPlayIcon = true

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CmsArticleThumbnailView, 0, 0)

        showPlayIcon = typedArray.getBoolean(R.styleable.CmsArticleThumbnailView_showPlayIcon, true)
        typedArray.recycle()

        // Inflates into this view, so the children that `loadThumbnail` looks up exist only after
        // this step.
        View.inflate(context, R.layout.ic_cms__article_thumbnail_view, this)
    }

    fun loadThumbnail(media: HeroMedia?) {
        val thumbnailImageView =  findViewById<ImageView>(R.id.ic_cms__thumbnail)

        // Order: `imageThumbnail` if non-null; otherwise IMAGE uses `image`, and VIDEO uses
        // `videoThumbnail` or the `youtube_thumbnail_url_hq` string formatted with
        // `sourceSystemId`. Null media, null content or any other type gives "".
        val imageThumbnail = media?.content?.let { content ->
            content.imageThumbnail ?: run {
                when (content.contentType) {
                    CMSContentType.IMAGE -> {
                        findViewById<ImageView>(R.id.ic_cms__play_icon).visibility = View.GONE
                        content.image ?: ""
                    }
                    CMSContentType.VIDEO -> {
                        findViewById<ImageView>(R.id.ic_cms__play_icon).visibility = if (showPlayIcon) View.VISIBLE else View.GONE
                        (content.videoThumbnail
                                ?: context.getString(R.string.youtube_thumbnail_url_hq, content.sourceSystemId))
                    }
                    else -> ""
                }
            }
        } ?: run {
            ""
        }

        // An empty address, such as for an unknown content type, loads the background drawable
        // directly without a request for a remote image.
        if (imageThumbnail.isEmpty()) {
            ICNetwork.imageLoader.load(R.drawable.ic_cms_background_drawable)
                    .into(thumbnailImageView, null)
        } else {
            // The options are set on the same request before `into`, so the background appears
            // while loading and on failure, with no fade.
            val request = ICNetwork.imageLoader.load(imageThumbnail)
            request.placeholder(R.drawable.ic_cms_background_drawable)
            request.error(R.drawable.ic_cms_background_drawable)
            request.noFade()
            request.into(thumbnailImageView, null)
        }
    }

}
