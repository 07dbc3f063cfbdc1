/*
 * Binds articles into related-content rows using the same hero block fields and rules as the hero
 * feed adapter, with its own row layout and a RelatedClickListener for taps. Updates are diffed on
 * a background single-thread executor; the companion's callback treats rows with equal article ids
 * as the same item and equal hash codes as unchanged content. Articles without a hero block get a
 * blanked row: title, image, category and listener cleared, and date, gradient and play icon
 * hidden, though the date text itself is left in place while hidden.
 */
package app.feed.related

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BridgeRelatedContentItemBinding
import app.loadImage
import app.toFuzzyDates
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.getHeroBlock
import app.core.util.setVisible
import java.util.concurrent.Executors

/**
 * RelatedContentAdapter - A class for displaying more content lists.
 *
 * The feed contains the imageUrl, title, articleCategory and the date of the article.
 */
class RelatedContentAdapter : ListAdapter<Article, RelatedContentAdapter.RelatedViewHolder>(
    AsyncDifferConfig.Builder(diffCallback).apply {
        /**
         * The executor is created per adapter and has one thread, so diffs are computed in order,
         * never concurrently.
         */
        setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
    }.build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RelatedViewHolder {
        val binection = BridgeRelatedContentItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RelatedViewHolder(binection)
    }

    override fun onBindViewHolder(holder: RelatedViewHolder, position: Int) {
        val binder = holder.binding
        val item = getItem(position)

        // Related rows read the same hero block; articles without one clear the recycled row's
        // previous content and return early.
        val heroBlock = item.blocks.getHeroBlock() ?: run {
            with(binder) {
                relatedContentItemTitle.text = null
                loadImage("", relatedContentItemImage, relatedContentItemProgress, adjustAspectRatio = false)
                relatedContentItemDate.setVisible(false, false)
                relatedContentItemCategory.text = null
                relatedContentImageGradient.setVisible(false, false)
                relatedContentVideoPlayIcon.setVisible(false, false)
                root.setOnClickListener(null)
            }
            return
        }

        // Null article ids fall back to the empty string for the click listener.
        val articleId = item.articleId.orEmpty()
        val title = heroBlock.title
        // Prefers the video thumbnail; the image URL is used only when the thumbnail is null, and
        // an empty string reaches loadImage when both are null.
        val imageUrl =  heroBlock.videoThumbnail ?: heroBlock.imageUrl
        val articleCategory = heroBlock.category
        val date = heroBlock.date
        // Video means both sourceSystem and sourceSystemId are non-null; either one null gives
        // false, which hides the gradient and play icon.
        val hasVideo =  heroBlock.sourceSystem?.let {
            heroBlock.sourceSystemId
        } != null

        with(binder) {
            relatedContentItemTitle.text = title
            loadImage(
                imageUrl.orEmpty(),
                relatedContentItemImage,
                relatedContentItemProgress,
                adjustAspectRatio = false
            )

            date?.let {
                relatedContentItemDate.text = it.toFuzzyDates(binder.root.context)
            }
            // Visibility is reset on each bind; with no date, any stale text stays but is hidden.
            relatedContentItemDate.setVisible(date != null, false)
            relatedContentItemCategory.text = articleCategory

            relatedContentImageGradient.setVisible(hasVideo, false)
            relatedContentVideoPlayIcon.setVisible(hasVideo, false)

            // Replaces any listener left by an earlier bind of this recycled row.
            root.setOnClickListener(RelatedClickListener(title, imageUrl, date, articleCategory, hasVideo, articleId))
        }
    }

    class RelatedViewHolder(val binding: BridgeRelatedContentItemBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                // Equal article ids, including two nulls, mark the same item.
                return oldItem.articleId == newItem.articleId
            }

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
