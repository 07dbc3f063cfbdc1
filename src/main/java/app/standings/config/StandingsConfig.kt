/*
 * Holds process-wide, mutable standings settings in one singleton: the service, lists of
 * competition ids, colours and points rules keyed by id, and an on/off flag.
 */
package app.standings.config

import com.cysanix.opta.cricket.standings.StandingsService
import com.cysanix.opta.cricket.standings.models.CompetitionColors

object StandingsConfig {

    var service: StandingsService? = null
    var competitionIds: List<Int> = emptyList()
    var defaultCompetitionIds: List<Int> = emptyList()
    var competitionColors: Map<Int, CompetitionColors> = emptyMap()
    var pointsRules: Map<Int, Pair<Int, Int?>> = emptyMap()
    var enabled = true
}
