/*
 * Handles a pick from the team search dropdown by toggling that team's selection in the fragment's
 * view model, then clearing the search text and hiding the keyboard.
 */
package app.preference.internationalteams

import android.view.View
import android.widget.AdapterView
import android.widget.AutoCompleteTextView
import app.teams.preference.TeamPreferenceArrayAdapter
import app.utils.hideKeyboard
import com.dalrelia.EcbCricket.R

class AutoCompleteItemClickListener(
    private val fragment: InternationalTeamsFragment,
    private val adapter: TeamPreferenceArrayAdapter,
) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        // The position indexes visibleItems, so this list must match the dropdown's current
        // filtered entries.
        val item = adapter.visibleItems[position]

        fragment.viewModel.toggleTeamSelection(item.data)

        fragment.requireView().findViewById<AutoCompleteTextView>(R.id.search_field).setText(null)

        fragment.hideKeyboard()
    }
}
