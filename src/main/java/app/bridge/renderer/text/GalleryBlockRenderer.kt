/*
 * Renders a gallery block in one of two layouts, chosen by its gallery type. The carousel type
 * gets a horizontal, snapping list with an image count. Every other type gets a grid whose column
 * count and spacing come from resources. Both layouts show the title only when it is non-empty,
 * and both submit the block's images to a GalleryAdapter.
 */
package app.bridge.renderer.text

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bridge.renderer.gallery.GalleryAdapter
import app.core.ui.recycler.CenterSnapHelper
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.core.ui.recycler.SpacingItemDecoration
import app.core.util.ViewUtils
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class GalleryBlockRenderer(
    private val block: ContentBlock.GalleryBlock,
) : BlockRenderer<ContentBlock.GalleryBlock> {

    override fun createView(parent: ViewGroup): View {
        // Any type other than CAROUSEL, including ones added later, goes to the grid branch.
        return if (block.galleryType != ContentBlock.GalleryType.CAROUSEL) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_gallery_grid_block, parent, false)
            val galleryBlockRecycler = view.findViewById<RecyclerView>(R.id.galleryBlockRecycler)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.galleryBlockRecycler))
            val galleryBlockTitle = view.findViewById<TextView>(R.id.galleryBlockTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.galleryBlockTitle))
            val root = view as ConstraintLayout

            galleryBlockTitle.text = block.title
            // The title view is hidden when the title is null or empty, so no blank space is left
            // above the images.
            ViewUtils.setVisible(galleryBlockTitle, !block.title.isNullOrEmpty(), false)

            // The grid spacing comes from a dimension resource, so it can differ by screen
            // configuration.
            val spacing = galleryBlockRecycler.context.resources.getDimensionPixelSize(R.dimen.galleryBlockGridMargin)
            galleryBlockRecycler.addItemDecoration(SpacingItemDecoration(spacing))
            // The grid adapter is given the block's own gallery type, while the carousel branch
            // always passes CAROUSEL.
            galleryBlockRecycler.adapter = GalleryAdapter(block.galleryType)
            // The column count is an integer resource, so it can also vary by configuration.
            galleryBlockRecycler.layoutManager = GridLayoutManager(galleryBlockRecycler.context, galleryBlockRecycler.context.resources.getInteger(R.integer.galleryBlockGridColumnCount))

            (galleryBlockRecycler.adapter as GalleryAdapter).submitList(block.images)

            root
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.bridge_gallery_carousel_block, parent, false)
            val galleryBlockNumberOfImages = view.findViewById<TextView>(R.id.galleryBlockNumberOfImages)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.galleryBlockNumberOfImages))
            val galleryBlockRecycler = view.findViewById<RecyclerView>(R.id.galleryBlockRecycler)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.galleryBlockRecycler))
            val galleryBlockTitle = view.findViewById<TextView>(R.id.galleryBlockTitle)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.galleryBlockTitle))
            val root = view as ConstraintLayout

            galleryBlockTitle.text = block.title
            ViewUtils.setVisible(galleryBlockTitle, !block.title.isNullOrEmpty(), false)

            // The text is the count followed by the plural text chosen for that quantity. For
            // example, 3 images gives "3 " followed by the resource's text for a quantity of 3.
            galleryBlockNumberOfImages.text = "${block.images.count()} ${galleryBlockNumberOfImages.context.resources.getQuantityText(R.plurals.bridge_gallery_image_count, block.images.count())}"

            // The decoration gives 8 dp padding between items and a 16 dp offset at both ends of
            // the carousel.
            galleryBlockRecycler.addItemDecoration(SectionItemDecoration(defaultItemDecoration = Padding(ViewUtils.dpToPx(8)), firstItemOffset = ViewUtils.dpToPx(16), lastItemOffset = ViewUtils.dpToPx(16)))

            // The snap helper makes a fling settle with an item centred.
            CenterSnapHelper().attachToRecyclerView(galleryBlockRecycler)
            galleryBlockRecycler.layoutManager = LinearLayoutManager(galleryBlockRecycler.context, LinearLayoutManager.HORIZONTAL, false)
            galleryBlockRecycler.adapter = GalleryAdapter(ContentBlock.GalleryType.CAROUSEL)

            (galleryBlockRecycler.adapter as GalleryAdapter).submitList(block.images)

            root
        }
    }
}
