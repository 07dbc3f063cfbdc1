/*
 * Common base for every scorecard view holder, exposing the row view as a public property.
 */
package app.cricket.scorecard

import android.view.View
import scorecard.adapter.ScorecardItemHolder

open class BaseViewHolder(val view: View) : ScorecardItemHolder(view)
