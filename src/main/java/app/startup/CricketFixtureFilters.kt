package app.startup

import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilter
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilterContainer

object CricketFixtureFilters {
  /**
   * Fixed filter list; each local id from 1 to 9 maps to one competition id.
   */
  val filters = CricketFixtureFilterContainer(
    updateTimestamp = 7,
    filters = listOf(
      CricketFixtureFilter(1, "The County Championship 2021", competitionId = 2739),
      CricketFixtureFilter(2, "Vitality Blast", competitionId = 2761),
      CricketFixtureFilter(3, "Rachael Heyhoe Flint Trophy 2021", competitionId = 2770),
      CricketFixtureFilter(4, "Charlotte Edwards Cup", competitionId = 2769),
      CricketFixtureFilter(5, "Royal London Cup", competitionId = 2760),
      CricketFixtureFilter(6, "Indian Premier League", competitionId = 2780),
      CricketFixtureFilter(7, "Caribbean Premier League", competitionId = 2833),
      CricketFixtureFilter(8, "Men's Big Bash League", competitionId = 2832),
      CricketFixtureFilter(9, "Women's Big Bash League", competitionId = 2831)
    )
  )
}
