package app.standings.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.cysanix.opta.cricket.standings.models.StandingsTable

/**
 * Parent class for standings views that display a [StandingsTable].
 */
abstract class StandingsTableView2(context: Context, attrs: AttributeSet?)
    : ConstraintLayout(context, attrs) {

    /**
     * Subclasses receive one table at a time and must render it themselves.
     */
    abstract fun setData(table: StandingsTable)
}
