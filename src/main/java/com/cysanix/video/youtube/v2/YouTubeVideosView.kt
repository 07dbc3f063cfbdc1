/*
 * Shows a YouTube video list in a RecyclerView backed by a YouTubeVideosCollection. The hosting
 * context must be a FragmentActivity, because the collection is built from it when the view is
 * constructed. setData replaces the collection's list and then rebuilds the adapter.
 */
package com.cysanix.video.youtube.v2

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet

import com.cysanix.video.ui.common.VideoRecyclerViewAdapter
import com.cysanix.video.ui.common.VideosView
import com.cysanix.video.youtube.v2.models.BelralinYouTubeVideo

class YouTubeVideosView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : VideosView(context, attrs, defStyle) {

    /**
     * Declared before the init block, so initialiseRecycler already has a collection; property
     * initialisers and init blocks run in declaration order.
     */
    var collection: YouTubeVideosCollection =
            YouTubeVideosCollection(context as FragmentActivity)

    private lateinit var adapter: VideoRecyclerViewAdapter

    init {
        initialiseRecycler()
    }

    override fun initialiseRecycler() {
        // Builds a new adapter on every call, so calling again drops the old adapter and its
        // state.
        adapter = VideoRecyclerViewAdapter(context, this.collection, callback)

        findViewById<RecyclerView>(R.id.vid__recycler).let {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = adapter
        }
    }

    /**
     * Unlike initialiseRecycler, this passes no callback to the adapter.
     */
    override fun initializeAdapter(): VideoRecyclerViewAdapter =
            VideoRecyclerViewAdapter(context, this.collection)

    fun setData(videos: List<BelralinYouTubeVideo>) {
        collection.videos = videos
        initialiseRecycler()
    }
}
