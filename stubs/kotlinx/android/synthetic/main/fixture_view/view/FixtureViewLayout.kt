// Stand-in for the kotlin-android-extensions synthetic properties of layout fixture_view
// (the plugin no longer exists): only the views FixtureView reads, found by id on the card.
package kotlinx.android.synthetic.main.fixture_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.dalrelia.EcbCricket.R

/**
 * Like the plugin on a View receiver, each property calls findViewById on every read, but the !!
 * throws when the id is missing, where the plugin's property gives null.
 */
val View.opta__cricket_individual_fixture_comp_logo: ImageView get() = findViewById<ImageView>(R.id.opta__cricket_individual_fixture_comp_logo)!!
val View.opta__cricket_individual_fixture_comp_name: TextView get() = findViewById<TextView>(R.id.opta__cricket_individual_fixture_comp_name)!!
val View.opta__cricket_individual_fixture_venue_name: TextView get() = findViewById<TextView>(R.id.opta__cricket_individual_fixture_venue_name)!!
val View.opta__cricket_individual_fixture_day_indicator: TextView get() = findViewById<TextView>(R.id.opta__cricket_individual_fixture_day_indicator)!!
val View.opta__cricket_individual_fixture_current_state: TextView get() = findViewById<TextView>(R.id.opta__cricket_individual_fixture_current_state)!!
val View.opta__cricket_individual_fixture_home_team: View get() = findViewById<View>(R.id.opta__cricket_individual_fixture_home_team)!!
val View.opta__cricket_individual_fixture_away_team: View get() = findViewById<View>(R.id.opta__cricket_individual_fixture_away_team)!!
val View.opta__cricket_individual_fixture_home_score: View get() = findViewById<View>(R.id.opta__cricket_individual_fixture_home_score)!!
val View.opta__cricket_individual_fixture_away_score: View get() = findViewById<View>(R.id.opta__cricket_individual_fixture_away_score)!!
val View.opta__cricket_individual_fixture_footer: TextView get() = findViewById<TextView>(R.id.opta__cricket_individual_fixture_footer)!!
val View.fixture_alternative_container: CardView get() = findViewById<CardView>(R.id.fixture_alternative_container)!!
