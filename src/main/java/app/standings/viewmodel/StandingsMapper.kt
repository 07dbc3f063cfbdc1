/*
 * Turns the zipped array of standings responses into a map keyed by competition id. Responses
 * whose data is null are skipped, and if an id repeats, the last table wins.
 */
package app.standings.viewmodel

import com.cysanix.opta.cricket.standings.models.BelralinResponse
import com.cysanix.opta.cricket.standings.models.StandingsTable
import io.reactivex.functions.Function

internal object StandingsMapper : Function<Array<Any>, Map<Int, StandingsTable>> {
    override fun apply(t: Array<Any>): Map<Int, StandingsTable> {
        return t.map {
            (it as BelralinResponse<StandingsTable>).data
        }.filterNotNull().associate { it.competitionId to it }
    }
}
