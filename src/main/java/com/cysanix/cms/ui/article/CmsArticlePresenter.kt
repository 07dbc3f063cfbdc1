/*
 * Presenter of article taps. Share reads the current article from the repository, an image tap
 * opens its link, and a gallery tap goes back to the view. The repository defaults to the one
 * ICCmsCore supplies.
 */
package com.cysanix.cms.ui.article

import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import com.cysanix.cms.core.ICCmsCore
import com.cysanix.cms.core.article.CmsArticleDataSource
import com.cysanix.cms.core.model.ContentImage

class CmsArticlePresenter(
    val view: CmsArticleContract.View,
    val repository: CmsArticleDataSource = ICCmsCore.getArticleRepository()
) : CmsArticleContract.Presenter {

    /** Shares the article's link, or its preview link when it has none. */
    override fun onShareClicked() {
        // With no article on screen there is nothing to share.
        val article = repository.currentArticle ?: return
        // Empty strings count as missing, so an empty url falls back to previewUrl. When both are
        // empty or null, nothing is shared.
        val link = article.url?.takeIf { it.isNotEmpty() } ?: article.previewUrl?.takeIf { it.isNotEmpty() } ?: return
        view.launchShareIntent(link)
    }

    /** An image with a link opens that link. */
    override fun onImageClicked(link: String, imageView: ImageView, image: ContentImage) {
        // Starts the activity from the image view's own context.
        imageView.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }

    override fun onGalleryClicked() {
        view.launchGallery()
    }
}
