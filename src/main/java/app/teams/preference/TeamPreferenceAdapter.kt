/*
 * Grid adapter for team preferences whose submitted lists are diffed on one dedicated background
 * thread before display. Each Item pairs a team with its selection flag and click action, and
 * binding applies all three to a recycled card.
 */
package app.teams.preference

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

class TeamPreferenceAdapter :
    ListAdapter<TeamPreferenceAdapter.Item, TeamPreferenceAdapter.ViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    ) {

    data class Item(
        val data: TeamPreferenceItem,
        val selected: Boolean,
        val onClickAction: () -> Unit
    )

    companion object {
        @Deprecated("")
        val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            // Rows match by team id, so a team keeps its row when only its selection changes.
            override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.data.id == newItem.data.id
            }

            // Item is a data class, so this hash covers team, selection flag and click lambda; a
            // freshly created lambda normally makes the row count as changed.
            override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_grid_preference, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val (matchItem, selected, onClickAction) = item


        val rootView = holder.rootView

        rootView.card_view.isSelected = selected

        // Empty crest URLs become null, so an empty string never reaches the image loader.
        val image = matchItem.crestUrl?.takeUnless { it.isEmpty() }

        ICNetwork.imageLoader.load(image).into(rootView.crest_image,
                CrestImageCallback(rootView)
        )

        rootView.name.text = matchItem.name

        // A listener is set on every bind, replacing the one left by the recycled row's previous
        // item.
        rootView.setOnClickListener(ItemClickListener(selected, matchItem, onClickAction))
    }

}
