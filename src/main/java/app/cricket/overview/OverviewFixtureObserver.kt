/*
 * Renders one fixture emission into the overview screen. It stops the refresh spinner, gives both
 * teams to the lineup adapters and shows either the team lists or the empty state. It then
 * rebuilds the match details rows from scratch as MatchDetailsRow views in a fixed order:
 * competition, toss winner, toss decision, venue, then officials. Only the first row added is
 * flagged as first. Height adjustments for both child fragments are posted to run after these view
 * changes, and a screen view is tracked when a fixture is present.
 */
package app.cricket.overview

import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cricket.lineups.HeaderHeightRunnable
import app.cricket.match.details.FragmentHeightRunnable
import app.cricket.match.details.MatchDetailsRow
import app.core.util.ViewUtils
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.opta.cricket.fixtures.data.CricketOfficialType
import com.cysanix.opta.cricket.fixtures.data.CricketOfficials
import com.dalrelia.EcbCricket.R

class OverviewFixtureObserver(val fragment: GarreMexOverviewFragment) : Function1<CricketFixture?, Unit> {

    override fun invoke(it: CricketFixture?) {
        val swipeRefreshLayout: SwipeRefreshLayout = fragment.requireView().findViewById(R.id.swipeRefreshLayout)
        // This is cleared on every emission, including null, so the pull-to-refresh spinner stops
        // whatever the result.
        swipeRefreshLayout.isRefreshing = false

        val lineups = fragment.lineupsFragment
        // A null fixture sets both adapters' teams to null.
        lineups.homeTeamAdapter.team = it?.homeTeam
        lineups.homeTeamAdapter.notifyDataSetChanged()
        lineups.awayTeamAdapter.team = it?.awayTeam
        lineups.awayTeamAdapter.notifyDataSetChanged()
        lineups.homeTeamAdapter.notifyDataSetChanged()
        lineups.awayTeamAdapter.notifyDataSetChanged()

        // The empty state is shown only when neither team has any players
        val noLineups = it?.awayTeam?.players.isNullOrEmpty() && it?.homeTeam?.players.isNullOrEmpty()

        // For example, home with 11 players and away with none gives noLineups false, so both team
        // lists show and the empty view hides.
        ViewUtils.setVisible(lineups.requireView().findViewById(R.id.opta__cricket_lineups_home_team), !noLineups, false)
        ViewUtils.setVisible(lineups.requireView().findViewById(R.id.opta__cricket_lineups_away_team), !noLineups, false)
        ViewUtils.setVisible(lineups.requireView().findViewById(R.id.opta__cricket_lineups_empty), noLineups, false)
        lineups.view?.findViewById<FrameLayout>(R.id.opta__cricket_lineups)?.post(HeaderHeightRunnable(lineups))

        val details = fragment.matchDetailsFragment
        details.fixture = it
        val rowsLayout: LinearLayout = details.requireView().findViewById(R.id.opta__cricket_match_details_group_rows)
        // Cleared first so that each emission rebuilds the rows instead of appending duplicates to
        // earlier ones.
        rowsLayout.removeAllViews()
        val fixture = details.fixture
        if (fixture != null) {
            if (fixture.competition.competitionName.isNotEmpty()) {
                val row = MatchDetailsRow(details.requireContext())
                row.label = details.getString(R.string.opta__cricket_match_details_comp)
                row.detail = fixture.competition.competitionName
                // first is true only for the row that lands at index 0. If the competition name is
                // empty, the toss row, or the next row present, becomes first.
                row.first = rowsLayout.childCount == 0
                rowsLayout.addView(row)
            }
            if (fixture.tossTeamId != null) {
                // The toss team is matched by id against the away team, then the home team. An id
                // matching neither, or a matched team with an empty name, adds no row.
                val teamName = if (fixture.awayTeam?.id == fixture.tossTeamId) {
                    fixture.awayTeam!!.name
                } else if (fixture.homeTeam?.id == fixture.tossTeamId) {
                    fixture.homeTeam!!.name
                } else {
                    ""
                }
                if (teamName.isNotEmpty()) {
                    val row = MatchDetailsRow(details.requireContext())
                    row.label = details.getString(R.string.opta__cricket_match_details_toss)
                    row.detail = teamName
                    row.first = rowsLayout.childCount == 0
                    rowsLayout.addView(row)
                }
            }
            if (fixture.tossDecision?.isNotEmpty() == true) {
                val row = MatchDetailsRow(details.requireContext())
                row.label = details.getString(R.string.opta__cricket_match_details_toss_decision)
                row.detail = fixture.tossDecision
                row.first = rowsLayout.childCount == 0
                rowsLayout.addView(row)
            }
            if (fixture.venue.venue.isNotEmpty()) {
                val row = MatchDetailsRow(details.requireContext())
                row.label = details.getString(R.string.opta__cricket_match_details_venue)
                row.detail = fixture.venue.venue
                row.first = rowsLayout.childCount == 0
                rowsLayout.addView(row)
            }
            val officials: Iterable<CricketOfficials>? = fixture.officials
            if (officials != null) {
                for (official: CricketOfficials in officials) {
                    // Officials with no type or with type RESERVE are left out. The rest keep the
                    // order of the officials list.
                    if (official.officialType != null && official.officialType != CricketOfficialType.RESERVE) {
                        val row = MatchDetailsRow(details.requireContext())
                        row.label = details.getString(official.officialType!!.label)
                        // Without a known name, first and last names are joined and trimmed, so a
                        // blank last name leaves only the first name with no trailing space.
                        row.detail = official.knownName ?: "${official.firstName} ${official.lastName}".trim()
                        row.first = rowsLayout.childCount == 0
                        rowsLayout.addView(row)
                    }
                }
            }
        }
        // Posted after the rows are rebuilt, even when the fixture is null and the list is empty.
        rowsLayout.post(FragmentHeightRunnable(details))

        // Tracked only for a non-null fixture, with its id and a "home v. away" label built from
        // the team names.
        if (it != null) fragment.tracking.trackScreenView("Match - Overview", fragment.requireActivity(), it.id.toString(), "${it.homeTeam?.name} v. ${it.awayTeam?.name}")
    }
}
