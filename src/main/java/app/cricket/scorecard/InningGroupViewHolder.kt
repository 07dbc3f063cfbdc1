/*
 * Holder for an inning's group row; it adds nothing beyond its base.
 */
package app.cricket.scorecard

import android.view.View

class InningGroupViewHolder(@JvmField val inningsView: View) : BaseViewHolder(inningsView)
