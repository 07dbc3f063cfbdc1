/*
 * Binds articles into hero feed rows built from each article's hero block: title, image, fuzzy
 * date, category and a video cue. List updates are diffed off the main thread by the companion's
 * callback, which matches rows by article id and compares contents by hash code. Each bind either
 * fills every view from the hero block or, when an article has none, blanks those same views so a
 * recycled row shows nothing stale. Taps on a filled row go to a HeroClickListener holding the
 * article id.
 */
package app.feed.hero

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BridgeFeedItemBinding
import app.loadImage
import app.toFuzzyDates
import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.getHeroBlock
import app.core.util.setVisible
import java.util.concurrent.Executors

class HeroFeedAdapter: ListAdapter<Article, HeroFeedAdapter.HeroViewHolder>(
    AsyncDifferConfig.Builder(diffCallback).apply {
        /**
         * Each adapter gets its own single-thread executor, so list diffs run one after another,
         * off the main thread.
         */
        setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
    }.build()
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeroViewHolder {
        return HeroViewHolder(BridgeFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: HeroViewHolder, position: Int) {
        val binder = holder.binding
        val item = getItem(position)

        // Articles without a hero block clear the recycled row's previous content and return early.
        val heroBlock = item.blocks.getHeroBlock() ?: run {
            with(binder) {
                feedItemTitle.text = null
                loadImage("", feedItemImage, feedItemProgress, adjustAspectRatio = false)
                feedItemDate.text = null
                feedItemDate.setVisible(false, false)
                feedItemCategory.text = null
                feedImageGradient.setVisible(false, false)
                feedVideoPlayIcon.setVisible(false, false)
                root.setOnClickListener(null)
            }
            return
        }
        // A null article id becomes the empty string passed to the click listener.
        val articleId = item.articleId.orEmpty()
        val title = heroBlock.title
        // A video thumbnail, when present, wins over the plain image URL.
        val imageUrl =  heroBlock.videoThumbnail ?: heroBlock.imageUrl
        val articleCategory = heroBlock.category
        val date = heroBlock.date
        // True only when sourceSystem and sourceSystemId are both non-null; a sourceSystem with a
        // null id gives false.
        val hasVideo =  heroBlock.sourceSystem?.let {
            heroBlock.sourceSystemId
        } != null

        with(binder) {
            feedItemTitle.text = title
            loadImage(
                imageUrl.orEmpty(),
                feedItemImage,
                feedItemProgress,
                adjustAspectRatio = false
            )

            date?.let {
                feedItemDate.text = it.toFuzzyDates(binder.root.context)
            }
            // Visibility is set on every bind, so a recycled row whose article has no date hides
            // the old date text.
            feedItemDate.setVisible(date != null, false)
            feedItemCategory.text = articleCategory

            feedImageGradient.setVisible(hasVideo, false)
            feedVideoPlayIcon.setVisible(hasVideo, false)

            root.setOnClickListener(HeroClickListener(title, imageUrl, date, articleCategory, hasVideo, articleId))
        }
    }

    class HeroViewHolder(val binding: BridgeFeedItemBinding): RecyclerView.ViewHolder(binding.root)

    companion object {
        val diffCallback = object: DiffUtil.ItemCallback<Article>() {
            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                // Equal article ids, including two nulls, mark the same row.
                return oldItem.articleId == newItem.articleId
            }

            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                // Contents are compared by hashCode alone; equal hashes mean the row is not
                // rebound.
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
