/*
 * Backs a filterable list of team preferences. Callers assign allItems, and the filter copies the
 * case-insensitive name matches into visibleItems. Every count, item, id and view lookup reads
 * visibleItems. Selected teams stay listed but are disabled and drawn at half opacity. When
 * nothing matches, a single placeholder row carrying emptyStateText is shown instead.
 */
package app.teams.preference

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.TextView
import app.alerts.Selectable
import com.dalrelia.EcbCricket.R

class TeamPreferenceArrayAdapter(
    context: Context,
    private val layoutResId: Int,
    private val emptyStateText: String
) : ArrayAdapter<Selectable<TeamPreferenceItem>>(context, layoutResId) {

    var allItems: List<Selectable<TeamPreferenceItem>> = listOf()
    /**
     * Starts empty, so getCount is 0 until a filter result is published or a caller assigns this
     * list.
     */
    var visibleItems: List<Selectable<TeamPreferenceItem>> = listOf()

    override fun getCount() = visibleItems.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence?.toString()
                // A null or empty query keeps every item. Otherwise "ham" matches a team named
                // "Hampshire", because case is ignored.
                val filteredList = if (charString.isNullOrEmpty()) {
                    allItems
                } else {
                    allItems.filter {
                        it.data.name.contains(charString, ignoreCase = true)
                    }
                }
                return FilterResults().apply { values = filteredList }
            }
            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                val filteredList = filterResults?.values as? List<Selectable<TeamPreferenceItem>>
                // No matches: show a single disabled row with the empty-state text
                visibleItems = if (filteredList.isNullOrEmpty()) {
                    listOfNotNull(Selectable(TeamPreferenceItem("-1", null, emptyStateText, null, null, -1), true, false))
                } else {
                    filteredList
                }
                // This makes the list re-read getCount and getView from the replaced visibleItems.
                notifyDataSetChanged()
            }
        }
    }

    override fun getItem(position: Int) = visibleItems[position]
    /**
     * Ids derive from the team id string's hash, so a team's id stays the same while its position
     * shifts under filtering.
     */
    override fun getItemId(position: Int) = visibleItems[position].data.id.hashCode().toLong()
    override fun isEnabled(position: Int) = !visibleItems[position].selected
    /**
     * Returning false makes the list ask isEnabled for each row, which disables the selected
     * teams.
     */
    override fun areAllItemsEnabled() = false

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = visibleItems[position]

        // A recycled view is reused only if it is itself a TextView; any other convertView is
        // dropped and the layout is inflated again.
        val view = convertView as? TextView
        return if (view != null) {
            view.text = item.data.name
            // Half opacity marks selected teams, which isEnabled also makes unclickable.
            view.alpha = if (item.selected) 0.5f else 1f
            view
        } else {
            LayoutInflater.from(parent.context).inflate(layoutResId, null).apply {
                findViewById<TextView>(R.id.item)!!.text = item.data.name
                findViewById<TextView>(R.id.item)!!.alpha = if (item.selected) 0.5f else 1f
            }
        }
    }

}
