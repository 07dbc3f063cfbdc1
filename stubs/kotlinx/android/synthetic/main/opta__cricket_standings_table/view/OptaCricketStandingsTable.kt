// Stand-in for the kotlin-android-extensions synthetic properties of layout opta__cricket_standings_table
// (the plugin no longer exists): only the view StandingsTableView reads, found by id.
package kotlinx.android.synthetic.main.opta__cricket_standings_table.view

import android.view.View
import android.widget.LinearLayout
import com.dalrelia.EcbCricket.R

/**
 * Throws on a missing id; the plugin gives null.
 */
val View.opta__cricket_standings_table: LinearLayout get() = findViewById<LinearLayout>(R.id.opta__cricket_standings_table)!!
