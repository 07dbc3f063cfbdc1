/*
 * Holds a fixed, versioned set of cricket fixture filters, each pairing a numeric id and display
 * label with a competition id.
 */
package app.startup

import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilter
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilterContainer

object CricketFixtureFilters {
  /**
   * Nine filters with ids 1 to 9 in list order; the container's version, 7, is set separately from
   * the list.
   */
  val filters = CricketFixtureFilterContainer(
    version = 7,
    filters = listOf(
      CricketFixtureFilter(1, "The County Championship 2021", compId = 2739),
      CricketFixtureFilter(2, "Vitality Blast", compId = 2761),
      CricketFixtureFilter(3, "Rachael Heyhoe Flint Trophy 2021", compId = 2770),
      CricketFixtureFilter(4, "Charlotte Edwards Cup", compId = 2769),
      CricketFixtureFilter(5, "Royal London Cup", compId = 2760),
      CricketFixtureFilter(6, "Indian Premier League", compId = 2780),
      CricketFixtureFilter(7, "Caribbean Premier League", compId = 2833),
      CricketFixtureFilter(8, "Men's Big Bash League", compId = 2832),
      CricketFixtureFilter(9, "Women's Big Bash League", compId = 2831)
    )
  )
}
