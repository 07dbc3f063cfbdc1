/*
 * Fills one scorecard row from a fixture and a bowler: the short player name, overs, maidens,
 * runs, wickets and economy, followed by the live indicator, background, divider and outline. It
 * returns without touching the view when either input is null. Each figure's view is looked up as
 * nullable, so a layout without one of those views skips that field.
 */
package app.cricket.scorecard

import android.view.View
import android.widget.TextView
import app.cricket.fixtures.ui.economyRate
import app.cricket.fixtures.ui.playerShortName
import app.ui.extensions.setBackgroundByPosition
import com.airbnb.lottie.LottieAnimationView
import com.cysanix.opta.cricket.fixtures.data.CricketBowler
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus
import com.dalrelia.EcbCricket.R

/**
 * The adapter creates this holder for every child row type, not only for bowler rows.
 */
class BowlerViewHolder(@JvmField val inningsView: View) : BaseViewHolder(inningsView) {
	fun bindBowler(fixture: CricketFixture?, bowler: CricketBowler?, itemPosition: ItemPosition, showCurrentIndicator: Boolean) {
		if (fixture == null || bowler == null) return
		val player = fixture.getPlayer(bowler.id)
		inningsView.findViewById<TextView>(R.id.scorecard_bowling_player).text = playerShortName(player)

		// Overs are shown as whole overs plus balls as tenths. For example, 3 overs and 4 balls
		// gives 3 + 0.4 = "3.4", and 3 overs with no balls gives "3.0".
		inningsView.findViewById<TextView?>(R.id.scorecard_bowling_o)?.text = (bowler.oversBowled + (if (bowler.ballsBowled > 0) bowler.ballsBowled / 10.0 else 0.0)).toString()
		inningsView.findViewById<TextView?>(R.id.scorecard_bowling_m)?.text = bowler.maidensBowled.toString()
		inningsView.findViewById<TextView?>(R.id.scorecard_bowling_r)?.text = bowler.runsConceded.toString()
		inningsView.findViewById<TextView?>(R.id.scorecard_bowling_w)?.text = bowler.wicketsTaken.toString()
		inningsView.findViewById<TextView?>(R.id.scorecard_bowling_econ)?.text = economyRate(bowler)
		with(inningsView.findViewById<LottieAnimationView?>(R.id.scorecard_bowling_player_indicator)) {
			// The animated indicator shows only when the fixture is live, the caller asks for it
			// and the bowler is marked current; in every other case it is removed from layout.
			this?.visibility = if (fixture.status == CricketFixtureStatus.LIVE && showCurrentIndicator && bowler.currentBowler) View.VISIBLE else View.GONE
		}
		inningsView.setBackgroundByPosition(itemPosition)
		with(inningsView.findViewById<View?>(R.id.scorecard_bowling_divider)) {
			// The divider is removed under rows marked BOTTOM or GROUP_BOTTOM and kept at every
			// other position.
			this?.visibility = if (itemPosition == ItemPosition.BOTTOM || itemPosition == ItemPosition.GROUP_BOTTOM) View.GONE else View.VISIBLE
		}

		// A new provider is set on each bind; it pushes the outline's top edge down by the
		// scorecard elevation dimension.
		inningsView.outlineProvider = ScorecardOutlineProvider()
	}

}
