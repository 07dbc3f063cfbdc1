/*
 * Shows format preferences as grid cards in a RecyclerView and diffs each submitted list on one
 * background thread. Each Item pairs a FormatPreferenceItem with its selected flag and the action
 * to run on click. Binding marks the card selected, loads the crest through the shared image
 * loader, sets the name and attaches the click listener.
 */
package app.formats

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R
import java.util.concurrent.Executors
import kotlinx.android.synthetic.main.item_grid_preference.view.*

class FormatPreferenceAdapter :
    ListAdapter<FormatPreferenceAdapter.Item, FormatPreferenceAdapter.FormatViewHolder>(
        AsyncDifferConfig.Builder(DIFF_CALLBACK)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    ) {
    override fun onBindViewHolder(holder: FormatViewHolder, position: Int) {
        val item = getItem(position)
        val (data, selected, onClickAction) = item
        holder.rootView.run {
            card_view.isSelected = selected
            // An empty crest URL is loaded as no image
            val crestUrl = if (data.crestUrl.isNullOrEmpty()) null else data.crestUrl
            // The callback makes crest_image visible only after this load succeeds.
            ICNetwork.imageLoader.load(crestUrl).into(crest_image, CrestImageCallback(this))
            name.text = data.name
            // A fresh listener is set on each bind, so a recycled view runs the action of the item
            // it now shows.
            setOnClickListener(FormatClickListener(selected, data, onClickAction))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        FormatViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_grid_preference, parent, false)
        )

    class FormatViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    data class Item(
        val data: FormatPreferenceItem,
        val selected: Boolean,
        val onClickAction: () -> Unit
    )

    companion object {
        // Items match when their data-class hash codes are equal, and those codes cover data,
        // selected and the action object, so toggling selection counts as a new item. Contents
        // then match whenever the data ids are equal.
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Item>() {
            override fun areItemsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(
                oldItem: Item,
                newItem: Item
            ): Boolean {
                return oldItem.data.id == newItem.data.id
            }
        }
    }
}
