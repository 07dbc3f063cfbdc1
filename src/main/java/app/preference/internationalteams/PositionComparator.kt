/*
 * Orders selectable team items by ascending position using compareValues, so a team at position 1
 * sorts before one at 2; fetchTeams uses it.
 */
package app.preference.internationalteams

import app.alerts.Selectable
import app.teams.preference.TeamPreferenceItem

class PositionComparator : Comparator<Selectable<TeamPreferenceItem>> {
    override fun compare(
        first: Selectable<TeamPreferenceItem>,
        second: Selectable<TeamPreferenceItem>
    ): Int {
        return compareValues(
            first.data.position,
            second.data.position
        )
    }
}
