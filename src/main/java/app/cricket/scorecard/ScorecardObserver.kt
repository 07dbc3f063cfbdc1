/*
 * Applies each fixture update to ScorecardFragment. It stops the refresh spinner, swaps the
 * adapter's fixture and redraws every row, expands the last inning on the first update only, and
 * publishes a screen view event on each update.
 */
package app.cricket.scorecard

import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.tracker.core.Tracker
import com.dalrelia.EcbCricket.R

class ScorecardObserver<T>(private val fragment: ScorecardFragment) : Observer<T> {

	override fun onChanged(t: T) {
		val fixture = t as CricketFixture?
		val swipeLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.scorecardSwipeRefresh)
		swipeLayout.isRefreshing = false

		// A null fixture leaves the adapter with no groups.
		fragment.scorecardAdapter.fixture = fixture
		fragment.scorecardAdapter.notifyDataSetChanged()

		if (fragment.scrollPending) {
			// The flag is cleared even when there are no groups yet, so a first update with zero
			// innings means no group is ever expanded automatically.
			fragment.scrollPending = false
			// Open the last group once
			fragment.expMgr.groupCount.takeIf { it > 0 }?.let {
				fragment.expMgr.expandGroup(it - 1)
			}
		}

		// This runs on every change. With a null fixture, the id and team names appear as the text
		// null.
		Tracker.manager.publish(ScreenViewEvent(Screen("Match - Scorecard", "${fixture?.id}", "${fixture?.homeTeam?.name} v. ${fixture?.awayTeam?.name}")))
	}

}
