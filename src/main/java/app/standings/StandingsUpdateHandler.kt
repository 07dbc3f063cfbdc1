/*
 * Renders each standings update for the fragment's current competition. It takes the table keyed
 * by competitionId from the emitted map and shows it, or shows the error view instead when that
 * entry is missing or has no groups, then records a screen view.
 */
package app.standings

import android.view.View
import com.cysanix.ecb.ui.error.ErrorStateView
import com.cysanix.opta.cricket.standings.models.StandingsTable
import com.cysanix.opta.cricket.standings.views.StandingsTableView
import com.dalrelia.EcbCricket.R

class StandingsUpdateHandler (private val fragment: StandingsFragment): (Map<Int, StandingsTable>) -> Unit {

    override fun invoke(standings: Map<Int, StandingsTable>) {
        val table = standings[fragment.competitionId]
        // Example: a map holding only key 5 while competitionId is 7 yields null, so the error
        // state is shown.
        if (table != null && table.groups.isNotEmpty()) {
            fragment.requireView().findViewById<StandingsTableView>(R.id.standings_table).apply {
                setData(table)
                visibility = View.VISIBLE
            }
            fragment.requireView().findViewById<ErrorStateView>(R.id.standings_error).apply {
                visibility = View.GONE
            }
        } else {
            fragment.requireView().findViewById<StandingsTableView>(R.id.standings_table).apply {
                visibility = View.GONE
            }
            fragment.requireView().findViewById<ErrorStateView>(R.id.standings_error).apply {
                visibility = View.VISIBLE
            }
        }
        fragment.tracking.trackScreenView("League Tables", fragment.requireActivity())
    }
}
