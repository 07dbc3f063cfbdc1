/*
 * Forwards a pull-to-refresh gesture to the fragment's view model, which must already be set.
 */
package app.cricket.scorecard

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScorecardRefreshListener(private val fragment: ScorecardFragment) : SwipeRefreshLayout.OnRefreshListener {

	override fun onRefresh() {
		fragment.viewModel.refresh()
	}

}
