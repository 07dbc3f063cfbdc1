/*
 * Fills one bowling scorecard row from a bowler's figures and the fixture's player list. bindRow
 * writes into the view the caller passes and takes the name from the fixture by bowler id. Counts
 * are shown as they are, and two values are derived: overs in cricket notation and the economy
 * rate. The current flag comes from the caller, not from the bowler, and decides whether the
 * animated marker shows.
 */
package app.cricket.live.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.cysanix.opta.cricket.fixtures.data.CricketBowler
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.dalrelia.EcbCricket.R
import java.text.NumberFormat

class BowlerRowFragment: Fragment() {

    /**
     * Inflate a view that displays the player's information.
     * @param inflater The layout inflater.
     * @param container The parent view that the fragment's UI will be attached to.
     * @param savedInstanceState The state of the app prior to this fragment being started.
     * @return The inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.opta__fragment_cricket_live_bowler, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun bindRow(view: View, bowler: CricketBowler, fixture: CricketFixture, current: Boolean) {
        val itemText = view.findViewById<TextView>(R.id.opta__cricket_live_bowler_row_player)
        itemText.text = fixture.getPlayer(bowler.id)?.fullName

        val oversText = view.findViewById<TextView>(R.id.opta__cricket_live_bowler_row_o)
        // For example, 4 overs and 3 balls gives 4.3 through Double.toString; with zero balls the
        // value is just oversBowled.
        val oversBowledNumber: Double = bowler.oversBowled + (if (bowler.ballsBowled > 0) bowler.ballsBowled.toDouble() / 10.0 else 0.0) // balls of the unfinished over follow the decimal point
        oversText.text = oversBowledNumber.toString()

        val runsText = view.findViewById<TextView>(R.id.opta__cricket_live_bowler_row_r)
        runsText.text = bowler.runsConceded.toString()

        val wicketsText = view.findViewById<TextView>(R.id.opta__cricket_live_bowler_row_w)
        wicketsText.text = bowler.wicketsTaken.toString()

        val maidensText = view.findViewById<TextView>(R.id.opta__cricket_live_bowler_row_m)
        maidensText.text = bowler.maidensBowled.toString()

        val ecoText = view.findViewById<TextView>(R.id.opta__cricket_live_bowler_row_econ)
        val ecoNumber: String = when {
            // Economy is only computed once some overs or balls exist; with nothing bowled the
            // cell shows a dash.
            bowler.oversBowled != 0.0 || bowler.ballsBowled != 0 -> {
                val ball = bowler.ballsBowled
                // Runs per over, counting the partial over in sixths: 25 runs over 4 overs and 3
                // balls is 25 / 4.5, shown as 5.56 after two-decimal formatting.
                val eco = (bowler.runsConceded.toDouble()) / ((bowler.oversBowled) + (ball * (1.0 / 6)))
                val formatter = NumberFormat.getNumberInstance()
                formatter.maximumFractionDigits = 2
                formatter.minimumFractionDigits = 2
                if (eco != Double.NaN) formatter.format(eco) else "-"
            }
            else -> "-"
        }
        ecoText.text = ecoNumber

        val playerIndicator = view.findViewById<LottieAnimationView>(R.id.opta__cricket_live_bowler_row_player_indicator)
        playerIndicator.visibility = if (current) View.VISIBLE else View.GONE
    }

}
