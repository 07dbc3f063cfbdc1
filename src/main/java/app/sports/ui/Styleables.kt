package app.sports.ui

import com.dalrelia.EcbCricket.R

/** The styleable attribute sets the opta views read (attribute 0 of each). */
object Styleables {
    /** StandingsTableView: 0 = layoutStyle (0 default layouts, 1 the alternative set). */
    @JvmField
    val standingsTableView: IntArray = R.styleable.StandingsTableView
}
