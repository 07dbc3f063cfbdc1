/*
 * Binds a list of image blocks to one of three row layouts, chosen once per adapter by the gallery
 * type, so every holder it creates is the same kind. Diffs of submitted lists run on the adapter's
 * own single background thread. Binding reads the whole current list to decide whether caption
 * views show. Grid rows open the preview activity on tap and carousel rows get a
 * GalleryOpenListener, while preview rows open the image's link only when one is set.
 */
package app.bridge.renderer.gallery

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.loadImage
import app.poll.binding.CardStatusBinding
import app.poll.binding.OverlayBinding
import app.poll.binding.StatusRowBinding
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import app.core.util.setVisible
import java.util.concurrent.Executors
import kotlin.math.min

class GalleryAdapter(
    private val galleryType: ContentBlock.GalleryType,
) : ListAdapter<ContentBlock.ImageBlock, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(DIFF_CALLBACK).apply {
        /**
         * Each adapter instance makes its own single-thread executor, so list diffs run one at a
         * time off the main thread.
         */
        setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
    }.build(),
) {
    // viewType is ignored because the holder kind depends only on galleryType, which is why
    // binding can tell holders apart by safe casts alone.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (galleryType) {
            ContentBlock.GalleryType.GRID -> GridViewHolder(
                StatusRowBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            ContentBlock.GalleryType.CAROUSEL -> CarouselViewHolder(
                CardStatusBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
            ContentBlock.GalleryType.PREVIEW -> PreviewViewHolder(
                OverlayBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            )
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? GridViewHolder)?.let { viewHolder ->
            val selectedImage = getItem(position)
            val allImages = currentList
            // The column count must be positive, or the modulo below throws.
            val gridSize = viewHolder.binding.root.resources.getInteger(R.integer.galleryBlockGridColumnCount)
            // With 3 columns, position 7 gives rowStart 6 and rowEnd min(9, size), so with 8
            // images the row covers positions 6 and 7 only.
            val rowStart = position - position % gridSize
            val rowEnd = min(rowStart + gridSize, allImages.size)
            // Captions are shown only when some image in the same grid row has one
            val shouldShowLabels = allImages
                .subList(rowStart, rowEnd)
                .any { !it.caption.isNullOrEmpty() }

            loadImage(
                imageUrl = selectedImage.imageUrl.orEmpty(),
                imageView = viewHolder.binding.icon,
                progressBar = viewHolder.binding.progress,
                adjustAspectRatio = false,
            )
            // The caption is set even when null, so an uncaptioned image in a captioned row shows
            // an empty label rather than a hidden one.
            viewHolder.binding.label.text = selectedImage.caption

            viewHolder.binding.label.setVisible(shouldShowLabels, false)
            viewHolder.binding.root.setOnClickListener(
                GridItemClickListener(
                    binding = viewHolder.binding,
                    position = position,
                    images = allImages,
                    selectedImage = selectedImage,
                ),
            )
        }

        (holder as? CarouselViewHolder)?.let { viewHolder ->
            val selectedImage = getItem(position)
            val allImages = currentList

            loadImage(
                imageUrl = selectedImage.imageUrl.orEmpty(),
                imageView = viewHolder.binding.iconView,
                progressBar = viewHolder.binding.progressBar,
                adjustAspectRatio = false,
            )
            viewHolder.binding.titleView.text = selectedImage.caption

            // Unlike the grid, this checks the whole list, so if any image has a caption, every
            // carousel title view is shown, including empty ones.
            val hasTitle = allImages.any { !it.caption.isNullOrEmpty() }
            viewHolder.binding.titleView.setVisible(hasTitle, false)
            viewHolder.binding.root.setOnClickListener(
                GalleryOpenListener(
                    holder = viewHolder.binding,
                    block = selectedImage,
                    images = allImages,
                    index = position,
                ),
            )
        }

        (holder as? PreviewViewHolder)?.let { viewHolder ->
            val selectedImage = getItem(position)

            loadImage(
                imageUrl = selectedImage.imageUrl.orEmpty(),
                imageView = viewHolder.binding.leftIcon,
                progressBar = viewHolder.binding.progressBar,
                adjustAspectRatio = false,
            )
            viewHolder.binding.subtitleView.text = selectedImage.title
            viewHolder.binding.subtitleView.setVisible(!selectedImage.title.isNullOrEmpty(), false)
            viewHolder.binding.titleView.text = selectedImage.caption
            viewHolder.binding.titleView.setVisible(!selectedImage.caption.isNullOrEmpty(), false)

            // Both branches reset the icon and listener because holders are recycled, and a row
            // bound earlier with a link would otherwise keep its click target.
            if (selectedImage.link.isNullOrEmpty()) {
                viewHolder.binding.rightIcon.setVisible(false, false)
                viewHolder.binding.divider.setOnClickListener(null)
            } else {
                viewHolder.binding.rightIcon.setVisible(true, false)
                viewHolder.binding.divider.setOnClickListener(
                    PreviewClickListener(
                        binding = viewHolder.binding,
                        block = selectedImage,
                    ),
                )
            }
        }
    }

    private class GridViewHolder(val binding: StatusRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    private class CarouselViewHolder(val binding: CardStatusBinding) :
        RecyclerView.ViewHolder(binding.root)

    // The item view is the divider rather than the binding root, and the link listener is attached
    // to that same view.
    private class PreviewViewHolder(val binding: OverlayBinding) :
        RecyclerView.ViewHolder(binding.divider)

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ContentBlock.ImageBlock>() {
            override fun areItemsTheSame(
                oldItem: ContentBlock.ImageBlock,
                newItem: ContentBlock.ImageBlock,
            ): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: ContentBlock.ImageBlock,
                newItem: ContentBlock.ImageBlock,
            ): Boolean = oldItem.hashCode() == newItem.hashCode()
        }
    }
}
