/*
 * Gives a row a rectangular outline that spans the view's full width and height, with its top edge
 * pushed down by the scorecard elevation dimension.
 */
package app.cricket.scorecard

import android.annotation.TargetApi
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import com.dalrelia.EcbCricket.R

@TargetApi(21)
class ScorecardOutlineProvider : ViewOutlineProvider() {

	override fun getOutline(view: View?, outline: Outline?) {
		view?.resources?.let {
			outline?.setRect(0, it.getDimensionPixelSize(R.dimen.ICCricketScorecardElevation), view.width, view.height)
		}
	}
}
