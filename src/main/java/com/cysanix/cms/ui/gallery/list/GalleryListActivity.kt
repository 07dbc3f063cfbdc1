/*
 * Shows the image items of a CMS gallery in a vertical staggered grid, with an empty-state panel
 * when there are none. onCreate reads the gallery from the presenter's model, keeps only its image
 * children, stores that list back in the model and then sets up the toolbar, screen tracking and
 * the visible panel. Grid changes reuse one lazily built adapter. A configuration change rebuilds
 * only the layout manager, using the presenter's span count for the new orientation.
 * Swipe-to-refresh hands control to the presenter.
 */
package com.cysanix.cms.ui.gallery.list

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.appcompat.widget.Toolbar
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import com.cysanix.cms.core.model.CMSContentType
import com.cysanix.cms.core.model.CmsContent
import com.cysanix.cms.core.model.ContentGallery
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.ui.R
import com.cysanix.cms.ui.gallery.detail.GalleryDetailActivity
import com.cysanix.tracker.core.Tracker
import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent

internal class GalleryListActivity : AppCompatActivity(), GalleryListContract.View {

    /**
     * Created on first access with this activity as its view. onCreate and onConfigurationChanged
     * cast it to GalleryListPresenter to reach model and getSpanCount, so the lazy block must
     * build that class.
     */
    private val presenter: GalleryListContract.Presenter by lazy {
        GalleryListPresenter(this)
    }

    /**
     * One adapter instance serves both initRecyclerView and refreshAdapter, so rebuilding the grid
     * keeps the same adapter.
     */
    private val adapter: GalleryListAdapter by lazy {
        GalleryListAdapter(this)
    }

    /**
     * The setter maps true to VISIBLE and false to GONE on the empty-state container.
     */
    override var emptyStateVisibility: Boolean = false
        set(value) {
            val viewVisibility = if (value) View.VISIBLE else View.GONE
            findViewById<LinearLayout>(R.id.ic_cms__empty_state_container).visibility = viewVisibility
        }

    override var recyclerViewVisibility: Boolean = false
        set(value) {
            val viewVisibility = if (value) View.VISIBLE else View.GONE
            findViewById<RecyclerView>(R.id.ic_cms__recycler_view).visibility = viewVisibility
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ic_cms__fragment_gallery_list)
        val galleryPresenter = presenter as GalleryListPresenter
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Keep only the image items of the gallery
        val gallery: ContentGallery? = galleryPresenter.model.gallery
        val images = ArrayList<ContentImage>()
        gallery?.children?.let { children ->
            for (content: CmsContent in children) {
                if (content.contentType == CMSContentType.IMAGE) {
                    images.add(ContentImage.fromContent(content))
                }
            }
        }
        // The span count is computed from the filtered list, before that list is stored in the
        // model.
        val spanCount = galleryPresenter.getSpanCount(images, isPortrait)
        galleryPresenter.model.images = images
        galleryPresenter.view.initToolbar()
        // The id is null when the model holds no gallery, and it is passed on to tracking as is.
        galleryPresenter.view.trackGallery(galleryPresenter.model.gallery?.id)
        // Exactly one of the two panels is shown, and the grid is only set up when at least one
        // image exists.
        if (images.isEmpty()) {
            galleryPresenter.view.emptyStateVisibility = true
            galleryPresenter.view.recyclerViewVisibility = false
        } else {
            galleryPresenter.view.recyclerViewVisibility = true
            galleryPresenter.view.emptyStateVisibility = false
            galleryPresenter.view.initRecyclerView(images, spanCount)
        }

        // The safe call means no refresh listener is attached if the layout has no refresh view.
        findViewById<SwipeRefreshLayout>(R.id.ic_cms__swipe_refresh_view)?.setOnRefreshListener {
            presenter.onRefresh()
        }
    }

    /**
     * Replaces the whole list and redraws every item, without computing differences.
     */
    override fun refreshAdapter(images: MutableList<ContentImage>) {
        adapter.images = images
        adapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reuses the image list stored in the model by onCreate, so the images are not filtered
        // again.
        val isPortrait = newConfig?.orientation == Configuration.ORIENTATION_PORTRAIT
        val galleryPresenter = presenter as GalleryListPresenter
        galleryPresenter.view.initRecyclerView(
            galleryPresenter.model.images,
            galleryPresenter.getSpanCount(galleryPresenter.model.images, isPortrait)
        )
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow enabled in initToolbar acts as back, and returning true consumes the event.
        return when (item?.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun initToolbar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.ic_cms__gallery_list_toolbar))
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun initRecyclerView(images: MutableList<ContentImage>, spanCount: Int) {
        findViewById<RecyclerView>(R.id.ic_cms__recycler_view)?.run {
            // A new layout manager is set on each call, so a changed span count takes effect.
            layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@GalleryListActivity.adapter.apply {
                this.images = images
                notifyDataSetChanged()
            }
        }
    }

    override fun launchGalleryDetail(position: Int, images: List<ContentImage>) {
        val intent = Intent(this, GalleryDetailActivity::class.java).apply {
            putExtra("CONTENT_POSITION_EXTRA", position)
            putParcelableArrayListExtra("CONTENT_IMAGES_EXTRA", images as? ArrayList<ContentImage>)
        }
        startActivity(intent)
    }

    override fun trackGallery(galleryId: String?) {
        // Publishes a screen view named "News Gallery", tagged with the gallery id.
        Tracker.manager
            .publish(ScreenViewEvent(Screen("News Gallery", galleryId), activity = this))
    }

}
