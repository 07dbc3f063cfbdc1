/*
 * Feeds a RecyclerView a list of home-screen rows: headings, featured and news cards, horizontal
 * carousels, buttons, a loading row, ads and FDP widgets. Callers submit Item lists, and
 * ListAdapter diffs them on a background thread using DiffCallback. getItemViewType then routes
 * each row's viewType to onCreateViewHolder, which inflates the matching layout, and
 * onBindViewHolder fills that layout from the item and wires its click callbacks. All carousel
 * holders share one RecycledViewPool owned by the adapter, and onViewRecycled resets carousel
 * scroll and unbinds widgets before a holder is reused.
 */
package app.alerts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.ui.holders.BaseViewHolder
import app.ui.holders.EmptyViewHolder
import app.ui.holders.FdpWidgetViewHolder
import app.ui.holders.MpuAdViewHolder
import app.ui.holders.PlainViewHolder
import app.videos.list.CarouselAdapter
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.SimpleItemAnimator
import app.core.util.ViewUtils
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.FdpWidgetView
import java.util.concurrent.Executors

class HomeAdapter: ListAdapter<HomeAdapter.Item, RecyclerView.ViewHolder>(
    AsyncDifferConfig.Builder<Item>(DIFF_CALLBACK)
        .apply {
            /**
             * Each adapter gets its own single-thread executor, so diff calculations for
             * successive submitList calls run one after another off the main thread.
             */
            setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
        }
        .build()
) {
    // Handed to every CarouselViewHolder this adapter creates, so tile views scrolled out of one
    // carousel can be reused by another.
    private val viewPool = RecyclerView.RecycledViewPool()

    // key decides whether two rows are the same row when diffing. viewType selects the layout in
    // onCreateViewHolder, so each value from 0 to 7 must match a case there.
    sealed class Item(val key: String, val viewType: Int) {
        // Keyed by the heading text, so two headings with equal text are treated by the differ as
        // the same row.
        class HeadingItem(val data: app.content.HeadingItem, val onClickAction: (() -> Unit)? = null)
            : Item(data.text, 0)

        // Keyed by the content id, as is NewsItem below.
        class FeaturedContentItem(val data: app.content.ContentItem, val onClickAction: () -> Unit)
            : Item(data.id, 1)

        class NewsItem(val data: app.content.ContentItem, val onClickAction: () -> Unit)
            : Item(data.id, 2)

        // The prefix keeps carousel keys apart from button keys built from the same id, e.g. id
        // "news" gives "CAROUSEL news" versus "BUTTON news".
        class CarouselItem(
            id: String,
            val data: List<app.content.ContentItem>,
            val onItemClick: (item: app.content.ContentItem) -> Unit,
            val viewAllAction: () -> Unit
        ): Item("CAROUSEL $id", 3)

        class ButtonItem(id: String, val text: String, val onClickAction: () -> Unit)
            : Item("BUTTON $id", 4)

        // A single instance with the fixed key LOADING. It is inflated as an EmptyViewHolder, and
        // onBindViewHolder gives it no data.
        object LoadingItem: Item("LOADING", 5)

        // Ad is the only data class here, so its hashCode, which areContentsTheSame relies on,
        // comes from adItem and associatedCategoryId. Without an adItem, the key falls back to
        // "AD".
        data class Ad(val adItem: app.content.AdItem?, val associatedCategoryId: String?)
            : Item(adItem?.viewDescription ?: "AD", 6)

        // A null placementId gives an empty key, so every widget without a placement shares that
        // key.
        class WidgetItem(val fdpWidgetResult: FdpWidgetResult)
            : Item(fdpWidgetResult.placementId.orEmpty(), 7)
    }

    companion object {
        /**
         * One callback instance shared by every HomeAdapter.
         */
        val DIFF_CALLBACK = DiffCallback()
    }

    class DiffCallback: DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.key == newItem.key
        /**
         * Compares hashCode only. Items other than Ad and LoadingItem are plain classes with
         * identity hashes, so a freshly built instance normally counts as changed and is rebound
         * even when its data is identical. Ad compares by value.
         */
        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean = oldItem.hashCode() == newItem.hashCode()
    }

    // currentList is the list the differ last applied, so position i matches what the RecyclerView
    // is showing.
    override fun getItemViewType(i: Int): Int {
        return currentList[i].viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // Each cast depends on onCreateViewHolder having built the holder for this item's
        // viewType; a mismatch throws ClassCastException. LoadingItem falls through to the empty
        // else branch and binds nothing.
        when (val item = currentList[i]) {
            is Item.HeadingItem -> {
                holder as PlainViewHolder

                val data = item.data
                val clickAction = item.onClickAction
                holder.rootView.apply {
                    findViewById<TextView>(R.id.heading)
                        .text = data.text

                    // Visibility, text and listeners are set on every bind because holders are
                    // reused. Without that, a heading with no endText would keep the previous
                    // row's text.
                    ViewUtils.setVisible(findViewById<TextView>(R.id.endText), data.endText != null, false)

                    findViewById<TextView>(R.id.endText)
                        .text = data.endText

                    findViewById<TextView>(R.id.endText)
                        .setOnClickListener { clickAction?.invoke() }

                    ViewUtils.setVisible(findViewById<ImageView>(R.id.endIcon), data.endIcon != null, false)

                    // With no endIcon, resource 0 is passed; the icon is already hidden by the
                    // line above.
                    findViewById<ImageView>(R.id.endIcon)
                        .setImageResource(data.endIcon ?: 0)

                    findViewById<ImageView>(R.id.endIcon)
                        .setOnClickListener { clickAction?.invoke() }
                }
            }
            is Item.FeaturedContentItem -> {
                // Featured cards use the generic BaseViewHolder and look up their views through
                // rootView.
                holder as BaseViewHolder

                val data = item.data
                val clickAction = item.onClickAction
                holder.rootView.apply {
                    ICNetwork.imageLoader.load(data.imageUrl)
                        .into(findViewById<ImageView>(R.id.image), null)

                    findViewById<TextView>(R.id.title)
                        .text = data.title

                    findViewById<TextView>(R.id.videoDuration)
                        .text = data.duration

                    // Duration text is shown only when present; the video icon and image scrim
                    // both follow isVideo.
                    ViewUtils.setVisible(findViewById<TextView>(R.id.videoDuration), data.duration != null, false)

                    ViewUtils.setVisible(findViewById<ImageView>(R.id.videoIcon), data.isVideo, false)

                    ViewUtils.setVisible(findViewById<View>(R.id.imageScrim), data.isVideo, false)

                    // Set lock status and premium indicator.
                    if (data.isLocked && data.isPremium) {
                        // Locked premium shows the closed lock, and unlocked premium shows the
                        // open lock. Any non-premium item hides the icon, even if it is locked.
                        findViewById<ImageView>(R.id.lockIcon)
                            .setImageResource(R.drawable.ic_lock_closed)

                        ViewUtils.setVisible(findViewById<ImageView>(R.id.lockIcon), true, false)
                    } else if (data.isPremium) {
                        findViewById<ImageView>(R.id.lockIcon)
                            .setImageResource(R.drawable.ic_lock_open)

                        ViewUtils.setVisible(findViewById<ImageView>(R.id.lockIcon), true, false)
                    } else {
                        ViewUtils.setVisible(findViewById<ImageView>(R.id.lockIcon), false, false)
                    }

                    // Format date info string.
                    val dateStr = data.date?.let { ViewUtils.formatDate(it, "MMM dd") }
                    // Both date and category fill the template with the category first and the
                    // date second. A date alone gives just the formatted date, and a category
                    // alone gives the category. Neither leaves the info text null.
                    val infoString = when {
                        dateStr != null && data.category != null ->
                            context.getString(
                                R.string.news_info_string_template,
                                data.category ?: "", dateStr
                            )
                        dateStr != null -> dateStr
                        data.category != null -> data.category
                        else -> null
                    }

                    findViewById<TextView>(R.id.info)
                        .text = infoString

                    findViewById<ConstraintLayout>(R.id.content)
                        .setOnClickListener { clickAction() }
                }
            }
            is Item.NewsItem -> {
                // Same binding as the featured card, but without duration, video icon or scrim.
                // The click goes through an ItemClickListener.
                holder as NewsViewHolder

                val data = item.data
                val clickAction = item.onClickAction
                holder.view.apply {
                    ICNetwork.imageLoader.load(data.imageUrl)
                        .into(findViewById<ImageView>(R.id.image), null)

                    findViewById<TextView>(R.id.title)
                        .text = data.title

                    // Set lock status and premium indicator.
                    if (data.isLocked && data.isPremium) {
                        findViewById<ImageView>(R.id.lockIcon)
                            .setImageResource(R.drawable.ic_lock_closed)

                        ViewUtils.setVisible(findViewById<ImageView>(R.id.lockIcon), true, false)
                    } else if (data.isPremium) {
                        findViewById<ImageView>(R.id.lockIcon)
                            .setImageResource(R.drawable.ic_lock_open)

                        ViewUtils.setVisible(findViewById<ImageView>(R.id.lockIcon), true, false)
                    } else {
                        ViewUtils.setVisible(findViewById<ImageView>(R.id.lockIcon), false, false)
                    }

                    // Format date info string.
                    val dateStr = data.date?.let { ViewUtils.formatDate(it, "MMM dd") }
                    val infoString = when {
                        dateStr != null && data.category != null ->
                            context.getString(
                                R.string.news_info_string_template,
                                data.category ?: "", dateStr
                            )
                        dateStr != null -> dateStr
                        data.category != null -> data.category
                        else -> null
                    }

                    findViewById<TextView>(R.id.info)
                        .text = infoString

                    findViewById<ConstraintLayout>(R.id.content)
                        .setOnClickListener(ItemClickListener(data, clickAction))
                }
            }
            is Item.CarouselItem -> {
                // The inner list always ends with a ViewAllItem after the content tiles, so an
                // empty data list still shows the view-all tile.
                holder as CarouselViewHolder

                val carouselItems = item.data
                val onItemClick = item.onItemClick
                val onViewAllClick = item.viewAllAction
                // A new list is submitted on every bind, and CarouselAdapter's own diffing decides
                // which tiles change.
                holder.carouselAdapter.submitList(
                    mutableListOf<CarouselAdapter.CarouselItem>()
                        .apply {
                            addAll(carouselItems.map { content ->
                                CarouselAdapter.CarouselItem.ContentItem(content, ItemDeleteDispatcher(content, onItemClick))
                            })
                            add(CarouselAdapter.CarouselItem.ViewAllItem(onViewAllClick))
                        }
                )
            }
            is Item.ButtonItem -> {
                // The button gets its text and a new ActionClickListener on every bind, replacing
                // the previous row's listener.
                holder as ButtonViewHolder

                val buttonText = item.text
                val clickAction = item.onClickAction
                holder.view.apply {
                    findViewById<Button>(R.id.button)
                        .apply {
                            this.text = buttonText
                            setOnClickListener(ActionClickListener(buttonText, clickAction))
                        }
                }
            }
            is Item.Ad -> {
                holder as MpuAdViewHolder
                // adItem is passed through even when it is null.
                holder.bindAd(item.adItem)
            }
            is Item.WidgetItem -> {
                holder as FdpWidgetViewHolder
                val fdpWidgetResult = item.fdpWidgetResult
                // Bound here and unbound in onViewRecycled, so every bind is paired with an unbind
                // before the holder is reused.
                holder.rootView.findViewById<FdpWidgetView>(R.id.fdpWidget).bind(fdpWidgetResult)
            }
            else -> {
            }
        }
    }

    // type is the Item viewType; these numbers must stay in step with those passed by Item's
    // subclasses.
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> PlainViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_heading, parent, false))
            1 -> BaseViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_featured_content, parent, false))
            2 -> NewsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_news_card, parent, false))
            // Only carousel holders receive the adapter's shared viewPool.
            3 -> CarouselViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel, parent, false), viewPool)
            4 -> ButtonViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_button, parent, false))
            5 -> EmptyViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_load_more, parent, false))
            6 -> MpuAdViewHolder.inflate(parent)
            7 -> FdpWidgetViewHolder.inflate(parent)
            else -> throw UnsupportedOperationException("Unknown view type")
        }
    }

    // Scrolling back to 0 makes a reused carousel holder start at its first tile for its next row.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        when (holder) {
            is CarouselViewHolder -> holder.rootView.findViewById<RecyclerView>(R.id.recyclerview).scrollToPosition(0)
            is FdpWidgetViewHolder -> holder.rootView.findViewById<FdpWidgetView>(R.id.fdpWidget).unbind()
        }
    }

    // Exposes the root view as view for the NewsItem binding.
    class NewsViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {
        val view = rootView
    }

    class CarouselViewHolder(
        val rootView: View,
        private val viewPool: RecyclerView.RecycledViewPool
    ): RecyclerView.ViewHolder(rootView) {
        /**
         * Created once per holder and fed a new list each time a CarouselItem is bound to it.
         */
        val carouselAdapter = CarouselAdapter()
        init {
            // This setup runs once per holder, not per bind. Change animations are turned off so
            // resubmitted tiles update in place without a cross-fade.
            rootView.findViewById<RecyclerView>(R.id.recyclerview)
                .apply {
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                    this.adapter = carouselAdapter
                    (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                    // Passes 8dp default padding plus 16dp offsets for the first and last tiles,
                    // converted to pixels by ViewUtils.dpToPx.
                    addItemDecoration(
                        SectionItemDecoration(
                            defaultItemDecoration = Padding(ViewUtils.dpToPx(8)),
                            firstItemOffset = ViewUtils.dpToPx(16),
                            lastItemOffset = ViewUtils.dpToPx(16),
                            orientation = RecyclerView.HORIZONTAL
                        )
                    )
                    // Share one recycled view pool between all carousels.
                    setRecycledViewPool(viewPool)
                }
        }
    }

    // Exposes the root view as view for binding the button.
    class ButtonViewHolder(rootView: View): RecyclerView.ViewHolder(rootView) {
        val view = rootView
    }
}
