/*
 * Builds an article screen from a CmsArticle. After init inflates the layout, setArticle puts one
 * hero view (an image or a video) in the hero area and sets the title. It then appends one view
 * per body content item, in list order, to the content area. createImageView and createVideoView
 * turn items into views for both the hero and the body. Stream videos need the hosting context to
 * be a FragmentActivity, and unsupported types or sources produce no view and are skipped.
 */
package com.cysanix.cms.ui.article

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import app.common.date.format.extensions.toDate
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.core.model.ContentText
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.cms.core.model.ContentVideoSource
import com.cysanix.cms.ui.StreamVideoCallback
import com.cysanix.cms.ui.R
import com.cysanix.cms.ui.video.StreamVideoView
import com.cysanix.cms.ui.video.YoutubeVideoView
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.data.main.LiveStreamRepository

import d.a.a.a.a_2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

import kotlinx.android.synthetic.main.ic_cms__layout_cms_article_view.view.*

import timber.log.Timber

class CmsArticleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        // Inflating into this view must happen before setArticle, because the synthetic hero,
        // title and content-area references resolve against these inflated children.
        LinearLayout.inflate(context, R.layout.ic_cms__layout_cms_article_view, this)

    }

    /**
     * Returns an ImageView that loads the full image when present and otherwise the thumbnail.
     * When both are null, the loader gets an empty string.
     */
    fun createImageView(image: ContentImage?): ImageView {
        return ImageView(context).apply {
            try {
                val imageURL = if (image?.image != null) {
                    image.image
                } else {
                    image?.imageThumbnail
                }
                val request = ICNetwork.imageLoader.load(imageURL ?: "")
                request.noFade()
                request.into(this, null)
            } catch (illegalArgumentException: IllegalArgumentException) {
                // A load error is only logged, so the caller still gets a usable but blank view.
                Timber.e(illegalArgumentException)
            }
            // Inside run, this is the link string. A tap opens it with ACTION_VIEW, and images
            // without a link get no click listener.
            image?.link?.run {
                setOnClickListener {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(this)))
                }
            }
        }
    }

    /**
     * Adds views without clearing the hero or content area, so calling it again appends a second
     * set of views.
     */
    fun setArticle(article: CmsArticle) {
        val heroMedia = article.heroMedia
        val publishDate = article.publishDate
        // A null publish date leaves date null, and a stream video then receives null as its start
        // time.
        val date = if (publishDate != null) {
            publishDate.toDate()
        } else {
            null
        }

        // Only IMAGE and VIDEO hero content produce a view; any other type leaves the hero area
        // empty.
        heroMedia?.content?.run {
            when (contentType) {
                CMSContentType.IMAGE -> {
                    this.run {
                        createImageView(ContentImage.fromContent(this)).run {
                            // A width of MATCH_PARENT and a height of 0 let the H,16:9 ratio
                            // derive the height from the width. For example, a view 1080 px wide
                            // gets 1080 × 9 / 16 = 607.5, about 608 px tall.
                            val layoutParams = ConstraintLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                0
                            )
                            layoutParams.dimensionRatio = "H,16:9"
                            scaleType = ImageView.ScaleType.CENTER_CROP
                            // The middle argument is the child index. MATCH_PARENT equals -1,
                            // which addView treats as appending at the end.
                            this@CmsArticleView.ic_cms__heroLayout.addView(this, ViewGroup.LayoutParams.MATCH_PARENT, layoutParams)
                        }
                    }
                }
                CMSContentType.VIDEO -> {
                    this.run {
                        // A null result, from an unsupported source or a host that is not a
                        // FragmentActivity, adds nothing to the hero area.
                        createVideoView(
                            ContentVideo.fromContent(this),
                            date
                        )?.let { view ->
                            ic_cms__heroLayout.addView(view)
                        }
                    }
                }
                else -> {
                }
            }
        }
        heroMedia?.run {
            // The title text is only replaced when the hero has a title; otherwise the layout's
            // existing text stays.
            title?.let {
                ic_cms__articleTitle.text = it
            }
        }

        val contentPublishDate = article.publishDate
        val contentDate = if (contentPublishDate != null) {
            contentPublishDate.toDate()
        } else {
            null
        }

        // Each branch yields a view or null. The trailing let adds non-null views to the content
        // area in list order, and types other than TEXT, IMAGE and VIDEO are skipped.
        article.content?.run {
            forEach { content ->
                content.run {
                    when (contentType) {
                        CMSContentType.TEXT -> {
                            // The chain of run, let and apply returns the configured b_2 instance,
                            // so a text item is added as a view. A null ContentText or null
                            // content gives null, and nothing is added.
                            ContentText.fromContent(this)?.run {
                                this.content?.let { todo ->
                                        val useHtml = this.isHtml
                                        d.a.a.b_2(context).apply {
                                            a(false)
                                            a(a_2.a("css/style.css", null))
                                            // HTML content is loaded with a base URL so that
                                            // relative resources resolve against it. Non-HTML
                                            // content goes through a(...) with the same base.
                                            if (useHtml) {
                                                this.loadDataWithBaseURL(
                                                    "https://images.ctfassets.net",
                                                    todo,
                                                    "text/html",
                                                    Charsets.UTF_8.name(),
                                                    null
                                                )
                                            } else {
                                                this.a(todo, "https://images.ctfassets.net")
                                            }
                                            // A transparent background lets the article's own
                                            // background show behind the text.
                                            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
                                        }

                                }
                            }
                        }
                        CMSContentType.IMAGE -> {
                            createImageView(ContentImage.fromContent(this))
                        }
                        CMSContentType.VIDEO -> {
                            createVideoView(
                                ContentVideo.fromContent(this),
                                contentDate
                            )
                        }
                        else -> null
                    }?.let { view ->
                        ic_cms__content_area.addView(
                            view
                        )
                    }
                }
            }
        }


    }

    /**
     * Maps a video to a view by its source. YOUTUBE needs only a context, STREAM needs a
     * FragmentActivity host, and a null video, a null source or any other source returns null.
     */
    fun createVideoView(video: ContentVideo?, date: Date?): View? {
        return video?.run {
            when (sourceSystem) {
                ContentVideoSource.YOUTUBE -> YoutubeVideoView(context, video = this)
                ContentVideoSource.STREAM -> {
                    // StreamVideoCallback takes the activity itself, so a host that is only a
                    // plain Context cannot build a stream view.
                    val activity = context as? FragmentActivity
                    activity?.run {
                        // Each stream view gets its own interactor, repository and broadcaster,
                        // with the io scheduler and the Android main-thread scheduler passed in.
                        // Its start time is the article's publish date.
                        StreamVideoView(
                            context,
                            video = video,
                            interactor = StreamVideoInteractor(
                                LiveStreamRepository(),
                                TrackingBroadcaster(),
                                Schedulers.io(),
                                AndroidSchedulers.mainThread(),
                                StreamVideoCallback(this)
                            ),
                            startTime = date
                        )
                    } ?: null.also {
                        // null.also logs the warning and still returns null to the caller.
                        Timber.w("hosting activity is not a FragmentActivity")
                    }
                }
                else -> null
            }
        }
    }
}
