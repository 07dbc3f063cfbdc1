/*
 * Builds and shows one CMS article screen from an article id passed in the launch intent. onCreate
 * loads the article from the presenter's repository, stores it as the current article, then pushes
 * the title, a relative publish time, a header image or video, and each content block through the
 * presenter's view methods in document order. The view methods add the matching views to the hero
 * or content layout. Clicks on shared content, linked images and the gallery button go back to the
 * presenter. A gallery block is kept in the repository's currentGallery until the activity is
 * destroyed.
 */
package com.cysanix.cms.ui.article

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import androidx.core.content.ContextCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import app.common.date.format.extensions.toDate
import app.core.util.ViewUtils
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsArticle
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.core.model.ContentText
import com.cysanix.cms.core.model.ContentVideo
import com.cysanix.cms.core.model.ContentVideoSource
import com.cysanix.cms.ui.BrightcoveVideoCallback
import com.cysanix.cms.ui.R
import com.cysanix.cms.ui.StreamVideoCallback
import com.cysanix.cms.ui.gallery.list.GalleryListActivity
import com.cysanix.cms.ui.video.BrightcoveVideoView
import com.cysanix.cms.ui.video.StreamVideoView
import com.cysanix.cms.ui.video.YoutubeVideoView
import com.cysanix.network.core.ICNetwork
import com.cysanix.tracker.core.Tracker
import com.cysanix.tracker.core.TrackingBroadcaster
import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent
import com.cysanix.video.brightcove.BrightcoveVideoInteractor
import com.cysanix.video.stream.StreamVideoInteractor
import com.cysanix.video.stream.core.data.main.LiveStreamRepository

import d.a.a.a.a_2
import d.a.a.b_2

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.Date

/**
 * Acts as the view for its own presenter: it lays out article parts on request, and the presenter
 * gets click events.
 */
class CmsArticleActivity : AppCompatActivity(), CmsArticleContract.View {

    private var placeholder: Drawable? = null

    /**
     * Lazy, so the presenter is built with this activity only on first use, which is inside
     * onCreate.
     */
    private val presenter: CmsArticleContract.Presenter by lazy { CmsArticlePresenter(this) }

    companion object {
        /**
         * Start the screen only through this method, because onCreate requires the id extra and
         * throws if it is missing.
         */
        fun newIntent(context: Context, articleId: String): Intent {
            val startIntent = Intent(context, CmsArticleActivity::class.java)
            startIntent.putExtra(ARTICLE_ID_EXTRA, articleId)
            return startIntent
        }

        private const val ARTICLE_ID_EXTRA = "ARTICLE_ID_EXTRA"
    }

    /**
     * The setter looks up the button on every write, so it must not be assigned before
     * setContentView has run.
     */
    override var shareFabVisibility: Boolean = false
        set(value) {
            field = value
            findViewById<FloatingActionButton>(R.id.ic_cms__fab).visibility = if (value) View.VISIBLE else View.GONE
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ic_cms__article_activity)

        // Both non-null assertions throw if the activity is launched without the id extra, as
        // newIntent adds it.
        val articleId = intent.extras!!.getString(ARTICLE_ID_EXTRA)!!
        val articlePresenter = presenter as CmsArticlePresenter
        val article = articlePresenter.repository.getArticle(articleId)
        // Stored before the share button's visibility is computed, because that check reads the
        // current article back from the repository.
        articlePresenter.repository.currentArticle = article
        val articleView = articlePresenter.view
        articleView.initToolbar()
        // Sharing is offered when either the url or the previewUrl is non-empty; a null article
        // hides the button.
        articleView.shareFabVisibility = articlePresenter.repository.currentArticle?.url?.isNotEmpty() == true ||
                articlePresenter.repository.currentArticle?.previewUrl?.isNotEmpty() == true
        articleView.setTitle(article?.heroMedia?.title ?: "")

        // Only publish dates in the past produce a relative time
        val timeAgo = article?.publishDate?.toDate()?.let { date ->
            val now = System.currentTimeMillis()
            // Future dates and dates at or before the epoch give null, so the date line is empty.
            if (date.time <= now && date.time > 0L) {
                val elapsed = now - date.time
                when {
                    elapsed < 60000L -> "just now"
                    elapsed < 120000L -> "a minute ago"
                    // Elapsed times from 2 to under 50 minutes show whole minutes, e.g. 1,500,000
                    // ms / 60000 = "25 minutes ago".
                    elapsed < 3000000L -> "${elapsed / 60000L} minutes ago"
                    // Everything from 50 minutes to just under 100 minutes shows as "an hour ago".
                    elapsed < 6000000L -> "an hour ago"
                    // At 100 minutes, 6,000,000 / 3,600,000 rounds down to 1, so the floor of 2
                    // keeps it from reading "1 hours ago"; 5 hours gives "5 hours ago".
                    elapsed < 86400000L -> "${(elapsed / 3600000L).coerceAtLeast(2L)} hours ago"
                    elapsed < 172800000L -> "yesterday"
                    else -> "${elapsed / 86400000L} days ago"
                }
            } else {
                null
            }
        }
        articleView.setDate(timeAgo ?: "")

        val heroMedia = article?.heroMedia
        if (heroMedia != null) {
            when (heroMedia.content?.contentType) {
                // Prefers the thumbnail over the full image; if both are missing an empty link is
                // passed and loadImage handles the failure.
                CMSContentType.IMAGE -> articleView.addHeaderImage(
                    heroMedia.content?.imageThumbnail ?: heroMedia.content?.image ?: ""
                )
                // Passing a null date makes the header player start at the current time instead of
                // the publish date.
                CMSContentType.VIDEO -> articleView.addHeaderVideo(ContentVideo.fromContent(heroMedia.content!!), null)
                else -> {
                }
            }
        }

        if (article != null) {
            val content = article.content
            // Parsed once so every video block in the loop gets the same publish date as its start
            // time.
            val date = article.publishDate?.toDate()
            if (content != null) {
                for (item in content) {
                    when (item.contentType) {
                        CMSContentType.TEXT -> {
                            val text = ContentText.fromContent(item)
                            if (text != null) {
                                text.content?.let { articleView.addTextBlock(it, text.isHtml) }
                            }
                        }
                        CMSContentType.IMAGE -> {
                            ContentImage.fromContent(item)?.let { articleView.addImage(it) }
                        }
                        CMSContentType.GALLERY -> {
                            val gallery = ContentGallery.fromContent(item)
                            // Each gallery block overwrites the repository's currentGallery, so if
                            // an article has several galleries, the last one is the one that stays
                            // stored.
                            articlePresenter.repository.currentGallery = gallery
                            gallery?.let { articleView.addGallery(it) }
                        }
                        CMSContentType.VIDEO -> {
                            ContentVideo.fromContent(item)?.let { articleView.addVideo(it, date) }
                        }
                        else -> {
                        }
                    }
                }
            }
        }
        articleView.trackView(article)

        // Wired after the content is built. The button opens nothing itself; the presenter decides
        // what gets shared.
        findViewById<FloatingActionButton?>(R.id.ic_cms__fab)?.setOnClickListener {
            presenter.onShareClicked()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        (presenter as CmsArticlePresenter).repository.currentGallery = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen via endView, but the superclass result is still returned.
        if (item.itemId == android.R.id.home) {
            (presenter as CmsArticlePresenter).view.endView()
        }
        return super.onOptionsItemSelected(item)
    }

    //region CmsArticleView
    override fun initToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.ic_cms__toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            // The title is shown in the article's own TextView, not in the action bar.
            setDisplayShowTitleEnabled(false)
        }
    }

    override fun setTitle(title: String) {
        findViewById<TextView?>(R.id.ic_cms__articleTitle)?.text = title
    }

    override fun setDate(timeAgo: String) {
        findViewById<TextView?>(R.id.ic_cms__articleDate)?.text = timeAgo
    }

    override fun addTextBlock(text: String, isHtml: Boolean) {
        val layout = findViewById<LinearLayout>(R.id.ic_cms__content_area)
        // Every text block gets its own instance appended to the content area, so blocks keep
        // their CMS order.
        val webView = b_2(this)
        webView.a(false)
        webView.a(a_2("file:///android_asset/" + "css/style.css", null))
        if (isHtml) {
            // HTML is loaded with the images host as base URL, so relative image paths in the
            // markup resolve against it.
            webView.loadDataWithBaseURL(
                "https://images.ctfassets.net",
                text,
                "text/html",
                Charsets.UTF_8.name(),
                null
            )
        } else {
            webView.a(text, "https://images.ctfassets.net")
        }
        layout.addView(webView)
    }

    override fun addHeaderVideo(video: ContentVideo, date: Date?) {
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0
        )
        // Height is derived from width at 16:9, e.g. a 1080 px wide hero becomes about 608 px
        // tall; the 0 height lets the constraint set it.
        layoutParams.dimensionRatio = "H,16:9"

        val layout = findViewById<ConstraintLayout>(R.id.ic_cms__heroLayout)
        // Each of the three known sources gets its own player view; other sources give null.
        val videoView: LinearLayout? = when (video.sourceSystem) {
            ContentVideoSource.BRIGHTCOVE -> {
                BrightcoveVideoView(
                    this,
                    video = video,
                    interactor = BrightcoveVideoInteractor(
                        TrackingBroadcaster(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        BrightcoveVideoCallback(this)
                    ),
                    startTime = date ?: Date()
                )
            }
            ContentVideoSource.STREAM -> {
                StreamVideoView(
                    this,
                    video = video,
                    interactor = StreamVideoInteractor(
                        LiveStreamRepository(),
                        TrackingBroadcaster(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        StreamVideoCallback(this)
                    ),
                    startTime = date ?: Date()
                )
            }
            ContentVideoSource.YOUTUBE -> {
                YoutubeVideoView(
                    this,
                    video = video
                )
            }
            else -> null
        }
        // MATCH_PARENT is -1, which here is taken as the child index, so the view is appended
        // after any existing hero children.
        layout.addView(
            videoView,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            layoutParams
        )
    }

    override fun addHeaderImage(imageLink: String) {
        // Cropped to fill the same 16:9 hero box used for header videos.
        val imageView = ImageView(this, null, R.style.BaseCmsArticleHeroImageStyle)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            0
        )
        layoutParams.dimensionRatio = "H,16:9"
        loadImage(imageLink, imageView)
        val layout = findViewById<ConstraintLayout>(R.id.ic_cms__heroLayout)
        layout.addView(
            imageView,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            layoutParams
        )
    }

    override fun addImage(image: ContentImage) {
        // Blocks without an image link are skipped entirely and add no view.
        val imageLink = image.image ?: return
        val imageView = ImageView(this)
        loadImage(imageLink, imageView)
        findViewById<LinearLayout>(R.id.ic_cms__content_area).addView(imageView)
        // Only images that carry a link become clickable; the presenter receives the link, the
        // view and the source block.
        image.link?.let { link ->
            imageView.setOnClickListener { presenter.onImageClicked(link, imageView, image) }
        }
    }

    override fun addVideo(video: ContentVideo, date: Date?) {
        val layout = findViewById<LinearLayout>(R.id.ic_cms__content_area)
        // Same source choice as the header video, but startTime stays null when the article has no
        // parsable publish date, and the view is added with default layout params.
        val videoView: LinearLayout? = when (video.sourceSystem) {
            ContentVideoSource.BRIGHTCOVE -> {
                BrightcoveVideoView(
                    this,
                    video = video,
                    interactor = BrightcoveVideoInteractor(
                        TrackingBroadcaster(),
                        Schedulers.io(),
                        AndroidSchedulers.mainThread(),
                        BrightcoveVideoCallback(this)
                    ),
                    startTime = date
                )
            }
            ContentVideoSource.STREAM -> {
                StreamVideoView(
                    this,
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
            }
            ContentVideoSource.YOUTUBE -> {
                YoutubeVideoView(
                    this,
                    video = video
                )
            }
            else -> null
        }
        layout.addView(videoView)
    }

    override fun addGallery(gallery: ContentGallery) {
        val layout = findViewById<LinearLayout>(R.id.ic_cms__content_area)
        val galleryButton = Button(this)
        // The button carries only a label. The gallery itself is reached later through the
        // repository's currentGallery when onGalleryClicked fires.
        galleryButton.text = galleryButton.context.getString(R.string.ic_cms__article_view_gallery)
        galleryButton.setOnClickListener { presenter.onGalleryClicked() }
        // -1 is the packed ARGB value for opaque white.
        galleryButton.setTextColor(-1)
        galleryButton.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary))

        val llp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Adds 8 dp of side margin and no vertical margin, converted to pixels for the current
        // screen density.
        llp.setMargins(ViewUtils.dpToPx(8), 0, ViewUtils.dpToPx(8), 0)
        galleryButton.layoutParams = llp

        layout.addView(
            galleryButton
        )
    }

    override fun launchGallery() {
        // No extras are attached, so the gallery screen gets no data from this intent.
        val intent = Intent(this, GalleryListActivity::class.java)
        startActivity(intent)
    }

    override fun launchShareIntent(content: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, content)
        // Wraps the plain-text send in a chooser so the user picks the target app each time.
        startActivity(Intent.createChooser(intent, getString(R.string.ic_cms__share_intent_title)))
    }

    override fun endView() {
        finish()
    }

    /**
     * A null article publishes no screen-view event. Otherwise the screen is named with the
     * article id and hero title.
     */
    override fun trackView(article: CmsArticle?) {
        if (article != null) {
            val tracker = Tracker.manager
            val screen = Screen("News Article", article.id, article.heroMedia?.title)
            tracker.publish(ScreenViewEvent(screen))
        }
    }

    //endregion

    //region helpers
    private fun loadImage(link: String, view: ImageView) {
        try {
            // The placeholder is applied only when the field is non-null, and noFade draws the
            // image with no fade-in.
            ICNetwork.imageLoader.load(link)
                .apply { this@CmsArticleActivity.placeholder?.let { placeholder(it) } }
                .noFade()
                .into(view)
        } catch (ex: IllegalArgumentException) {
            // Any IllegalArgumentException from the loader is logged and the ImageView is left as
            // it is, so one bad link does not stop the rest of the article from building.
            timber.log.Timber.e(ex)
        }
    }
    //endregion
}
