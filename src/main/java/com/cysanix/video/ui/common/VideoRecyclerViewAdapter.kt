/*
 * Shows a paged list of videos from a VideoCollection in a RecyclerView, optionally with one fan
 * score bar row inserted at a configured position. Pages are requested through collection.next
 * with an offset, and every response arrives in the shared _callback, which replaces or extends
 * itemList, refreshes the list and reports to the optional AdapterCallback. Adapter positions map
 * to itemList indexes by skipping the bar row, so getItemCount, getItemViewType, onBindViewHolder
 * and the load-more offset must agree on fanscoreBarPosition. loadFeed switches feeds by flagging
 * the next response to replace the list.
 */
package com.cysanix.video.ui.common

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.cysanix.fs.bar.core.network.model.BarModel
import com.cysanix.fs.bar.ui.view.FanScoreBarView
import com.cysanix.video.core.Callback
import com.cysanix.video.core.Result
import com.cysanix.video.core.VideoCollection
import com.cysanix.video.core.VideoCollectionResult
import com.cysanix.video.core.models.Video
import com.cysanix.video.ui.R
import n.a.b_2

class VideoRecyclerViewAdapter(context: Context, private val collection: VideoCollection, private val callback: AdapterCallback? = null, var feedId: String? = null) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var itemList: List<Video> = emptyList()
    /**
     * When true, the next successful response replaces itemList instead of merging; loadFeed sets
     * it and the first success clears it.
     */
    private var clearList: Boolean = false
    /**
     * Style values 2, 3, 4 and 6 give every video row one card layout; any other value gives a
     * feature first row followed by default rows.
     */
    val style = context.resources.getInteger(R.integer.ic_vid_cell_style)
    private val showFanScoreBar = context.resources.getBoolean(R.bool.ic_vid_show_fanscore_bar)
    private val fanscoreBarPosition = context.resources.getInteger(R.integer.ic_vid_fanscore_bar_position)

    internal var fanscoreBarClickListener: ((type: BarModel.Type?) -> Unit)? = null

    override fun getItemCount(): Int {
        // The bar row counts only once the list reaches its position: with the bar at 5, 4 videos
        // give 4 rows and 10 videos give 11. With exactly 5 videos the bar is the last row.
        return itemList.size + (if (showFanScoreBar && itemList.size >= fanscoreBarPosition) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Checked first, so the bar wins over every style.
            showFanScoreBar && position == fanscoreBarPosition -> VIEW_TYPE_FANSCORE_BAR
            style == 2 -> VIEW_TYPE_CARD
            style == 3 -> VIEW_TYPE_CARD_2
            style == 4 -> VIEW_TYPE_CARD_3
            style == 6 -> VIEW_TYPE_CARD_4
            position == 0 -> VIEW_TYPE_FEATURE
            else -> VIEW_TYPE_DEFAULT
        }
    }

    private val _callback = object : Callback<VideoCollectionResult>() {
        override fun success(result: Result<VideoCollectionResult>) {
            if (clearList) {
                itemList = result.data.items
                clearList = false
            } else {
                // Appends the new page and drops later items whose id is already present, so
                // overlapping pages don't show a video twice.
                itemList = itemList.asSequence().plus(result.data.items).distinctBy { it.id }.toList()
            }

            // The whole list is refreshed because either branch can change any row.
            this@VideoRecyclerViewAdapter.notifyDataSetChanged()

            if (itemList.isEmpty()) {
                callback?.onEmpty()
            } else {
                callback?.onSuccess(itemList)
            }
        }

        override fun failure(exception: Exception) {
            b_2.c.a(exception)
            callback?.onError()
        }
    }

    fun loadFeed(feedId: String) {
        clearList = true
        this.feedId = feedId
        // Starts again from offset 0; the old feed's items stay shown until this response replaces
        // them.
        collection.next(0L, _callback, feedId)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        collection.next(0L, _callback, feedId)
        // The load-more listener is added only if a layout manager is already set when the adapter
        // attaches.
        recyclerView.layoutManager?.let { layoutManager ->
            recyclerView.addOnScrollListener(object : EndlessRecyclerViewScrollListener(layoutManager) {
                override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                    // The offset is the number of videos, i.e. rows minus the bar row: 20 videos
                    // with the bar shown give 21 rows and offset 20.
                    collection.next((totalItemsCount - (itemCount - itemList.size)).toLong(), _callback, feedId)
                }
            })
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is VideoViewHolder -> {
                // Items after the fan score bar are shifted down by one position
                val periodicallyInjectedFanScoreOffset = if (showFanScoreBar && position > fanscoreBarPosition) -1 else 0;
                // With the bar at 5, position 4 reads itemList[4] and position 7 reads
                // itemList[6].
                holder.bind(itemList[position + periodicallyInjectedFanScoreOffset])
            }
            is FanScoreBarViewHolder -> {
                holder.view.apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The listener is read at click time, so it may be assigned after binding.
                    setOnBarClickListener {
                        fanscoreBarClickListener?.invoke(it)
                    }
                }
            }
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        if (viewType == VIEW_TYPE_FANSCORE_BAR) {
            val fanScoreBar = FanScoreBarView(parent.context)
            return FanScoreBarViewHolder(fanScoreBar)
        }

        // These numbers equal the VIEW_TYPE_ constants; 0 and unknown types use the default
        // layout.
        val layoutId = when (viewType) {
            1 -> R.layout.vid__video_feature
            2 -> R.layout.vid__video_card
            3 -> R.layout.vid__video_card_2
            4 -> R.layout.vid__video_card_3
            6 -> R.layout.vid__video_card_4
            else -> R.layout.vid__video
        }

        val view = LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        return VideoViewHolder(view, collection)
    }

    interface AdapterCallback {
        fun onSuccess(itemList: List<Video>)
        fun onError()
        fun onEmpty()
    }

    companion object {
        /**
         * Card constants equal the style values that select them, and the bar's 5 differs from all
         * of them.
         */
        const val VIEW_TYPE_DEFAULT = 0
        const val VIEW_TYPE_FEATURE = 1
        const val VIEW_TYPE_CARD = 2
        const val VIEW_TYPE_CARD_2 = 3
        const val VIEW_TYPE_CARD_3 = 4
        const val VIEW_TYPE_FANSCORE_BAR = 5
        const val VIEW_TYPE_CARD_4 = 6
    }
}
