/*
 * Updates the live match screen each time a fixture value arrives, acting as a function from a
 * nullable fixture to Unit. It stops the pull-to-refresh spinner, then fills the batting panel
 * from the last innings: two batter rows, the current partnership and the last wicket. It then
 * fills the bowling panel with the current and previous bowler. Both panels must already be set on
 * the fragment, or the checkNotNull calls throw. For a non-null fixture it records a screen view,
 * then either rebinds the existing ball by ball fragment or, for international games only,
 * creates, attaches and subscribes a new one.
 */
package app.cricket.overview

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.cricket.ballbyball.ui.BallByBallMiniFragment
import app.cricket.fixtures.ui.dismissalText
import app.cricket.fixtures.ui.oversDifference
import app.cricket.fixtures.ui.runRate
import com.cysanix.ecb.data.models.CricketGameTypeIds
import com.cysanix.opta.cricket.fixtures.data.CricketBatsmanDismissal
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.dalrelia.EcbCricket.R

class FixtureUpdateLambda(val fragment: LiveMatchFragment) : (CricketFixture?) -> Unit {
    override fun invoke(fixture: CricketFixture?) {
        // Runs on every update, a null fixture included, so the spinner always stops.
        fragment.requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .isRefreshing =
            false

        // Throws with the message battingFragment when the batting panel is unset, even for a null
        // fixture.
        val batter = checkNotNull(fragment.battingFragment) { "battingFragment" }
        fixture?.innings?.lastOrNull()?.let { innings ->
            val batsmen = innings.playedBatsmen ?: emptyList()

            // The batting panel is shown only when the last innings has at least two played
            // batsmen; with zero or one it is hidden.
            if (batsmen.size > 1) {
                // Keeps at most the first two not-out batsmen, in list order.
                val batters = batsmen.filter {
                    it.dismissal == CricketBatsmanDismissal.NOT_OUT
                }.take(2)

                var batter1 = batters.firstOrNull()
                // With a single batter not out, the second row shows the batter out at the last wicket
                var batter2 = if (batters.size == 1) {
                    // If no wicket has fallen, or no batsman matches the last wicket, both rows
                    // show the lone not-out batter.
                    batsmen.firstOrNull { it.id == innings.fallOfWickets?.lastOrNull()?.playerId }
                        ?: batters.lastOrNull()
                } else {
                    // With two not-out batters this is the second; with none, both are null and
                    // neither row is rebound.
                    batters.lastOrNull()
                }

                if (batter1 != null) {
                    batter.bindRow(
                        batter.requireView().findViewById(R.id.opta__cricket_live_batter_1),
                        batter1,
                        fixture
                    )
                }

                if (batter2 != null) {
                    batter.bindRow(
                        batter.requireView().findViewById(R.id.opta__cricket_live_batter_2),
                        batter2,
                        fixture
                    )
                }

                batter.requireView().findViewById<TextView>(R.id.opta__cricket_live_batter_partnership)
                    .apply {
                        val partnershipInnings = fixture.innings?.lastOrNull()
                        val partnershipWicket = partnershipInnings?.fallOfWickets?.lastOrNull()

                        // Runs since the last wicket are the innings total minus the total at that
                        // wicket, e.g. 120 - 85 = 35; with no wicket yet, the whole score counts.
                        val partnershipRuns =
                            (partnershipInnings?.runsScored ?: 0) - (partnershipWicket?.runs ?: 0)
                        val partnershipOvers = oversDifference(
                            partnershipInnings?.overs ?: 0.0,
                            partnershipWicket?.overBall ?: 0.0
                        )
                        val partnershipRunRate =
                            runRate(partnershipRuns, partnershipOvers)

                        // The run rate is left out when the partnership has no overs, giving e.g.
                        // "0 runs, 0.0 overs".
                        text =
                            if (partnershipOvers == 0.0) "$partnershipRuns runs, $partnershipOvers overs"
                            else "$partnershipRuns runs, $partnershipOvers overs, RR: $partnershipRunRate"
                    }

                // The last-wicket line is left unchanged when no wicket has fallen or no played
                // batsman has the wicket's player id.
                innings.fallOfWickets?.lastOrNull()?.let { fallOfWicket ->
                    innings.playedBatsmen?.firstOrNull { it.id == fallOfWicket.playerId }.let {
                        val bowledBy = fixture.getPlayer(it?.bowledByPlayerId)
                        val caughtBy = fixture.getPlayer(it?.caughtByPlayerId)
                        val striker = fixture.getPlayer(it?.id)

                        val strikerName = "${striker?.initials} ${striker?.lastName}".trim()
                        it?.let {
                            batter.requireView()
                                .findViewById<TextView>(R.id.opta__cricket_live_batter_last_wicket)
                                .apply {
                                    text = "$strikerName (${it.runsScored}), " +
                                        dismissalText(it, bowledBy, caughtBy)
                                }
                        }
                    }
                }

                batter.requireView()
                    .findViewById<ConstraintLayout>(R.id.opta__cricket_live_batter_content).apply {
                        visibility = View.VISIBLE
                    }
            } else {
                batter.requireView()
                    .findViewById<ConstraintLayout>(R.id.opta__cricket_live_batter_content).apply {
                        visibility = View.GONE
                    }
            }
        }


        // Throws with the message bowlingFragment when unset; the bowler rows bind whether or not
        // the batting panel was shown.
        val bowler = checkNotNull(fragment.bowlingFragment) { "bowlingFragment" }
        fixture?.innings?.lastOrNull()?.let { innings ->
            innings.bowlers?.let { bowlers ->

                bowlers.firstOrNull { it.currentBowler }?.let { currentBowler ->
                    bowler.bindRow(
                        bowler.requireView().findViewById(R.id.opta__cricket_live_bowler_current),
                        currentBowler,
                        fixture,
                        true
                    )
                }

                // The flag separates the current row (true) from the previous row (false); a row
                // with no matching bowler keeps its earlier content.
                bowlers.firstOrNull { it.previousBowler }?.let { previousBowler ->
                    bowler.bindRow(
                        bowler.requireView().findViewById(R.id.opta__cricket_live_bowler_previous),
                        previousBowler,
                        fixture,
                        false
                    )
                }

            }
        }

        // A null fixture ends the update here. Tracking runs before the international check
        // below, so every non-null update is tracked.
        if (fixture == null) return
        checkNotNull(fragment.sessionStore) { "tracking" }.trackScreenView(
            "Match - Live",
            fragment.requireActivity(),
            screenType = fixture.id.toString(),
            sectionName = "${fixture.homeTeam?.name} v. ${fixture.awayTeam?.name}"
        )

        if (fragment.ballByBallFragment == null) {
            // No ball by ball panel is created unless the game type id converts to an Int that
            // CricketGameTypeIds from remote config reports as international; a null id also
            // returns here.
            if (fixture.gameTypeId?.toInt()
                    ?.let { CricketGameTypeIds.fromRemoteConfig().isInternational(it) } != true
            ) return

            val ballByBallFragment = BallByBallMiniFragment()
            ballByBallFragment.onFixtureSelected = OverlayFragmentHandler(fragment)
            ballByBallFragment.onMiniClick = BackPressHandler(fragment)
            // The ball by ball fragment is only created for international games; committed at once, so that bindFixture finds its view
            fragment.ballByBallFragment = ballByBallFragment
            val transaction = fragment.childFragmentManager.beginTransaction()
            transaction.replace(
                R.id.live_ball_by_ball,
                checkNotNull(fragment.ballByBallFragment) { "ballByBallFragment" })
            transaction.commitNow()
            checkNotNull(fragment.ballByBallFragment) { "ballByBallFragment" }.bindFixture(
                fixture
            )
            // Commentary availability from hasCommentarySubject is passed to BallByBallVisibility,
            // and the subscription is added to the fragment's disposables.
            val ballByBallDisposable = checkNotNull(fragment.ballByBallFragment) { "ballByBallFragment" }.hasCommentarySubject
                .subscribe(BallByBallVisibility(fragment))
            fragment.disposables.add(ballByBallDisposable)
        } else {
            // Later updates only rebind, so the panel is created and subscribed once while
            // ballByBallFragment stays set.
            fragment.ballByBallFragment?.bindFixture(fixture)
        }
    }
}
