/*
 * Shows a vertical list of stream videos in a RecyclerView. A StreamVideoCollection built from
 * ICStreamVideo's optaId and limit feeds the list, and its item callback forwards to onClick. The
 * collection is cleared when the view is detached from its window.
 */
package com.cysanix.video.stream.ui

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.StreamVideoCollection
import com.cysanix.video.stream.core.models.StreamVideo
import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView

class StreamVideosView
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : VideosView(context, attrs, defStyleAttr) {

    // The lambda reads this property at click time, so it can be set or replaced after
    // construction; while null, clicks do nothing.
    var onClick: ((StreamVideo) -> Unit)? = null
    private val collection: StreamVideoCollection =
            StreamVideoCollection(ICStreamVideo.optaId, ICStreamVideo.limit) { video ->
                onClick?.invoke(video)
            }

    init {
        initialiseRecycler()
    }

    override fun initialiseRecycler() {
        // If the layout has no view with this id, apply is skipped and no layout manager or
        // adapter is set.
        findViewById<RecyclerView>(R.id.vid__recycler)?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = videoRecyclerViewAdapter
        }
    }

    // Binds the adapter to this view's own collection and the callback from VideosView.
    override fun initializeAdapter(): VideoRecyclerViewAdapter {
        return VideoRecyclerViewAdapter(
            context,
            collection,
            callback
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        collection.clear()
    }
}
