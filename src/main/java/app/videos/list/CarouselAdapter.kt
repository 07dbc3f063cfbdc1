/*
 * Shows a horizontal carousel of content cards, optionally followed by a view-all card, using a
 * ListAdapter whose diffs run on a dedicated single background thread. Each CarouselItem carries
 * its own view type, which picks the view holder, and its click lambda, which the holder attaches
 * to its content view. The diff callback matches items by id and compares only the wrapped content
 * data, so a list submitted later animates as moves and changes rather than as a full reload.
 */
package app.videos.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.content.ContentItem
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R
import android.widget.ImageView
import android.widget.TextView
import app.core.util.setVisible
import app.util.toFormattedString
import java.util.concurrent.Executors

/**
 * The executor is created once per adapter instance and is used only for diff computation; list
 * results are still applied on the main thread.
 */
class CarouselAdapter : ListAdapter<CarouselAdapter.CarouselItem, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
        .build()
) {

    /**
     * The view type comes from the item's own subclass constant, so it must match a case in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).viewType

    /**
     * Inflates with attachToRoot false because the RecyclerView adds the view itself; any view
     * type other than 0 or 1 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CarouselItem.ContentItem.VIEW_TYPE -> CarouselContentViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_content, parent, false)
            )
            CarouselItem.ViewAllItem.VIEW_TYPE -> ViewAllViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_view_all, parent, false)
            )
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    /**
     * The casts rely on onCreateViewHolder having paired each view type with its holder; a
     * mismatch throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is CarouselItem.ContentItem -> {
                holder as CarouselContentViewHolder
                holder.bind(item.data, item.onClickAction)
            }
            is CarouselItem.ViewAllItem -> {
                holder as ViewAllViewHolder
                holder.bind(item.onClickAction)
            }
        }
    }

    /**
     * The id drives areItemsTheSame and the viewType drives holder creation; subclasses fix both
     * at construction.
     */
    sealed class CarouselItem(
        val id: String,
        val viewType: Int
    ) {
        /**
         * Takes its id from the wrapped content item, so two entries for the same content count as
         * the same item when diffing.
         */
        class ContentItem(
            val data: app.content.ContentItem,
            val onClickAction: () -> Unit
        ) : CarouselItem(data.id, VIEW_TYPE) {

            companion object {
                const val VIEW_TYPE = 0
            }
        }

        /**
         * Every view-all entry shares the same fixed id, so at most one is expected per list and a
         * later list treats it as the same item.
         */
        class ViewAllItem(
            val onClickAction: () -> Unit
        ) : CarouselItem(VIEW_ALL_ID, VIEW_TYPE) {

            companion object {
                private const val VIEW_ALL_ID = "VIEW_ALL"

                const val VIEW_TYPE = 1
            }
        }
    }

    /**
     * Looks up its child views on each bind and fills them from one content item.
     */
    class CarouselContentViewHolder(
        rootView: View
    ) : RecyclerView.ViewHolder(rootView) {

        fun bind(data: ContentItem, onClickAction: () -> Unit) {

            itemView.run {
                // The item_carousel_content views (the synthetic view properties are gone).
                val image = findViewById<ImageView>(R.id.image)
                val title = findViewById<TextView>(R.id.title)
                val videoDuration = findViewById<TextView>(R.id.videoDuration)
                val videoIcon = findViewById<View>(R.id.videoIcon)
                val imageScrim = findViewById<View>(R.id.imageScrim)
                val lockIcon = findViewById<ImageView>(R.id.lockIcon)
                val info = findViewById<TextView>(R.id.info)
                val content = findViewById<View>(R.id.content)

                ICNetwork.imageLoader.load(data.imageUrl).into(image)

                title.text = data.title

                videoDuration.text = data.duration
                // The duration view is hidden when there is no duration rather than left showing
                // old text from a recycled view.
                videoDuration.setVisible(data.duration != null)

                videoIcon.setVisible(data.isVideo)
                imageScrim.setVisible(data.isVideo)

                // Closed lock for locked premium content, open lock for unlocked premium content,
                // and no lock for anything that is not premium.
                if (data.isLocked && data.isPremium) {
                    lockIcon.setImageResource(R.drawable.ic_lock_closed)
                    lockIcon.setVisible(true)
                } else if (data.isPremium) {
                    lockIcon.setImageResource(R.drawable.ic_lock_open)
                    lockIcon.setVisible(true)
                } else {
                    lockIcon.setVisible(false)
                }

                // Null when the item has no date, which makes the info text fall back to the
                // category alone.
                val dateString = data.date?.toFormattedString("MMM dd")

                // With both a date and a category the template joins them; with only one, that one
                // is shown; with neither, the text is set to null and the view is cleared.
                info.text = if (dateString != null && data.category != null)
                    rootView.context.getString(
                        R.string.news_info_string_template,
                        data.category ?: "",
                        dateString
                    )
                else
                    dateString ?: data.category

                // A new listener is set on every bind, so a recycled holder never keeps a previous
                // item's action.
                content.setOnClickListener(DataClickListener(data, onClickAction))
            }
        }
    }

    /**
     * Holds the view-all card; binding only attaches the action to its content view.
     */
    class ViewAllViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {

        fun bind(action: () -> Unit) {
            itemView.findViewById<View>(R.id.content).setOnClickListener(ActionClickListener(action))
        }
    }

    companion object {

        /**
         * Built before any adapter instance because the ListAdapter constructor needs it.
         */
        private val diffCallback = CarouselDiffCallback()
    }

    /**
     * Identity comes from the id; contents compare only the wrapped content data.
     */
    class CarouselDiffCallback : DiffUtil.ItemCallback<CarouselItem>() {

        override fun areItemsTheSame(oldItem: CarouselItem, newItem: CarouselItem) =
            oldItem.id == newItem.id

        /**
         * For two view-all items both sides are null and compare equal, so the view-all card is
         * never rebound for a content change.
         */
        override fun areContentsTheSame(oldItem: CarouselItem, newItem: CarouselItem): Boolean =
            (oldItem as? CarouselItem.ContentItem)?.data == (newItem as? CarouselItem.ContentItem)?.data
    }
}
