package app.cricket.scorecard

import android.view.View

/**
 * Shared base of the group and child holders used by ScorecardAdapter.
 */
open class BaseViewHolder(val view: View) : b.g.a.a.a.d.b_2(view)
