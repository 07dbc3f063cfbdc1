/*
 * Pages full-screen through a list of content images, starting at a given position. `onCreate`
 * reads the list and the start index from the intent extras and passes them to the presenter. The
 * activity implements the contract's View methods, which set the title, caption, page count, pager
 * and share intent. Page changes and share taps go to the presenter, and the close button ends the
 * activity.
 */
package com.cysanix.cms.ui.gallery.detail

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AppCompatActivity
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentStatePagerAdapter
import com.cysanix.cms.core.model.ContentImage
import com.cysanix.cms.ui.R
import com.cysanix.cms.ui.gallery.image.GalleryDetailFragment

class GalleryDetailActivity : AppCompatActivity(), GalleryDetailContract.View {

    /**
     * Lazy, so the presenter is built on first use in `onCreate` with this activity as its view.
     */
    private val presenter: GalleryDetailContract.Presenter by lazy { GalleryDetailPresenter(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ic_cms__gallery_detail_activity)

        // `!!` throws if the activity starts with no extras; a missing key gives a null list,
        // which is passed on as is.
        val contentItems = intent.extras!!.getParcelableArrayList<ContentImage>(CONTENT_IMAGES_EXTRA)
        // Opens on the first page when no position is given.
        val initialPosition = intent.extras!!.getInt(CONTENT_POSITION_EXTRA, 0)
        presenter.loadImages(contentItems, initialPosition)

        findViewById<ImageView>(R.id.ic_cms__share_image_view).setOnClickListener {
            presenter.shareTapped()
        }

        findViewById<ImageView>(R.id.ic_cms__close_image_view).setOnClickListener {
            finish()
        }
    }

    /**
     * A null title leaves the text already shown.
     */
    override fun setTitle(title: String?) {
        title?.let {
            this.findViewById<TextView>(R.id.ic_cms__title_text_view).text = title
        }
    }

    override fun initToolbar() {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeButtonEnabled(true)
        }
    }

    override fun initViewPager(images: List<ContentImage>, currentItem: Int) {
        // The safe call means the whole setup is skipped if the layout has no pager.
        findViewById<ViewPager>(R.id.ic_cms__viewpager)?.apply {
            adapter = GalleryDetailAdapter(images)
            // The current item is set before the listener is added, so the first position never
            // reaches `photoSelected`; only later page changes do.
            setCurrentItem(currentItem)
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                override fun onPageSelected(position: Int) {
                    // The adapter is built from the same list, so every selected position is a
                    // valid index into `images`.
                    presenter.photoSelected(images[position], position, images.size)
                }
            })
        }
    }

    override fun setCaption(caption: String?) {
        caption?.let {
            findViewById<TextView>(R.id.ic_cms__caption_text_view).text = caption
        }
    }

    override fun setCount(position: Int, pages: Int) {
        // Numbers are shown as given; `setCount(3, 10)` formats 3 and 10 into the count string.
        findViewById<TextView>(R.id.ic_cms__count_text_view).text = getString(R.string.ic_cms__gallery_count, position, pages)
    }

    override fun launchShare(title: String, link: String) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, link)
        startActivity(Intent.createChooser(intent, "Share link using"))
    }

    /**
     * Each page gets a new fragment built from `images[position]`; the state adapter may destroy
     * off-screen fragments and keep only their saved state.
     */
    inner class GalleryDetailAdapter(private val images: List<ContentImage>) : FragmentStatePagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return GalleryDetailFragment.newInstance(contentImage = images[position])
        }

        override fun getCount(): Int {
            return images.size
        }
    }

    companion object {
        /**
         * Key for the list of parcelable `ContentImage`s that `onCreate` reads.
         */
        const val CONTENT_IMAGES_EXTRA = "CONTENT_IMAGES_EXTRA"
        const val CONTENT_POSITION_EXTRA = "CONTENT_POSITION_EXTRA"
    }
}
