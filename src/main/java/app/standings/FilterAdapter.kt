/*
 * Shows a list of competition filters as menu rows, each with a crest image loaded from a URL
 * built from the competition id, and marks the selected row with a red accent. The owner sets
 * filters and may set selectedCompId; a row tap then stores the tapped id, passes the filter to
 * the onClick callback and redraws every row so only the new selection carries the accent.
 */
package app.standings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.ecb.ui.menu.MenuItemView
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilter
import com.dalrelia.EcbCricket.R

class FilterAdapter(
    private val onClick: (CricketFixtureFilter) -> Unit
) : RecyclerView.Adapter<FilterAdapter.FilterViewHolder>() {

    var filters: List<CricketFixtureFilter> = emptyList()
    /**
     * Null leaves every row unaccented until a row whose filter has a compId is tapped.
     */
    var selectedCompId: Int? = null

    override fun getItemCount(): Int {
        return filters.size
    }

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        val filter = filters[position]
        val crestUrl = holder.view.context.getString(R.string.opta__cricket_competition_crests_url, filter.compId.toString())
        val accentColor = when {
            selectedCompId == filter.compId -> R.color.menu_item_accent_red
            else -> android.R.color.transparent
        }
        holder.view.findViewById<MenuItemView>(R.id.menu_item).apply {
            setCrestIcon(crestUrl)
            setTitle(filter.name, R.dimen.menu_item_title_smaller_text_size)
            setAccentColorResource(accentColor)
            setOnClickListener {
                // Rows whose filter has no compId ignore taps entirely.
                filter.compId?.let {
                    selectedCompId = it.toInt()
                    onClick(filter)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): FilterViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_menu_item, viewGroup, false)
        return FilterViewHolder(view)
    }

    inner class FilterViewHolder(val view: View) : RecyclerView.ViewHolder(view)
}
