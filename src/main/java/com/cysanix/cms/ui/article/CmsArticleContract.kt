/*
 * MVP contract of the article screen. The View builds the article as a stack of blocks: text, a
 * header image or video, images, videos and galleries. It also handles sharing, the gallery launch
 * and tracking. The Presenter only reacts to taps on share, an image or the gallery.
 */
package com.cysanix.cms.ui.article

import android.widget.ImageView
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.core.model.ContentVideo
import java.util.Date

interface CmsArticleContract {
    interface View {
        /**
         * Whether the share button is shown.
         */
        var shareFabVisibility: Boolean
        fun initToolbar()
        fun setTitle(title: String)
        /**
         * Takes ready-formatted relative time text, not a date.
         */
        fun setDate(timeAgo: String)
        fun addTextBlock(text: String, isHtml: Boolean)
        fun addHeaderVideo(video: ContentVideo, date: Date?)
        fun addHeaderImage(imageLink: String)
        fun addImage(image: ContentImage)
        fun addVideo(video: ContentVideo, date: Date?)
        fun addGallery(gallery: ContentGallery)
        fun launchGallery()
        fun launchShareIntent(content: String)
        fun endView()
        fun trackView(article: CmsArticle?)
    }

    interface Presenter {
        fun onShareClicked()
        fun onImageClicked(link: String, imageView: ImageView, image: ContentImage)
        fun onGalleryClicked()
    }
}
