/*
 * Fills one batting scorecard row from a batsman's stats and the fixture's player list. The
 * fragment inflates the row layout, but bindRow writes into whatever view the caller passes and
 * finds each field by id there. Counts are shown as plain integers, the strike rate is derived and
 * shown with two decimals, and an animated marker appears only for the striker.
 */
package app.cricket.live.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.cysanix.opta.cricket.fixtures.data.CricketBatsman
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.dalrelia.EcbCricket.R
import java.text.NumberFormat

class BatterRowFragment: Fragment() {

    /**
     * Inflate a view that displays the player's information.
     * @param inflater The layout inflater.
     * @param container The parent view that the fragment's UI will be attached to.
     * @param savedInstanceState The state of the app prior to this fragment being started.
     * @return The inflated view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.opta__fragment_cricket_live_batter, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun bindRow(view: View, batsman: CricketBatsman, fixture: CricketFixture) {
        val itemText = view.findViewById<TextView>(R.id.opta__cricket_live_batter_row_player)
        // The name is looked up in the fixture by batsman id; when getPlayer yields null, the
        // TextView is given null and shows empty.
        itemText.text = fixture.getPlayer(batsman.id)?.fullName

        val scoreText = view.findViewById<TextView>(R.id.opta__cricket_live_batter_row_r)
        scoreText.text = batsman.runsScored.toString()

        val ballsText = view.findViewById<TextView>(R.id.opta__cricket_live_batter_row_b)
        ballsText.text = batsman.ballsFaced.toString()

        val foursText = view.findViewById<TextView>(R.id.opta__cricket_live_batter_row_4)
        foursText.text = batsman.foursScored.toString()

        val sixesText = view.findViewById<TextView>(R.id.opta__cricket_live_batter_row_6)
        sixesText.text = batsman.sixesScored.toString()

        val strikeRateText = view.findViewById<TextView>(R.id.opta__cricket_live_batter_row_sr)
        // Runs per 100 balls, e.g. 45 runs off 30 balls gives 150.0; with no balls faced it is 0.0
        // instead of dividing by zero.
        val strikeRate = if (batsman.ballsFaced > 0) batsman.runsScored.toDouble() / batsman.ballsFaced * 100 else 0.0
        // The default-locale formatter always prints exactly two decimals, so 150.0 shows as
        // 150.00, with separators that follow the device locale.
        val formatter = NumberFormat.getNumberInstance()
        formatter.maximumFractionDigits = 2
        formatter.minimumFractionDigits = 2
        strikeRateText.text = formatter.format(strikeRate)

        val playerIndicator = view.findViewById<LottieAnimationView>(R.id.opta__cricket_live_batter_row_player_indicator)
        // GONE takes the marker out of the layout for non-strikers instead of only hiding it.
        playerIndicator.visibility = if (batsman.striker) View.VISIBLE else View.GONE
    }

}
