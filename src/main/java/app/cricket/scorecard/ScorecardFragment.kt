/*
 * Shows a fixture's scorecard as an expandable list fed by a fixture view model built for the
 * parent fragment. onCreate builds the view model. onViewCreated builds the adapter and the
 * expandable item manager, wraps and attaches them, and then wires pull-to-refresh and the fixture
 * observer. ScorecardObserver and ScorecardRefreshListener read this fragment's public fields, so
 * those fields must be set before either of them can fire.
 */
package app.cricket.scorecard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import app.cricket.fixtures.viewmodel.CricketFixtureViewModel
import app.cricket.fixtures2.CricketViewModels
import com.dalrelia.EcbCricket.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ScorecardFragment : Fragment() {
	/**
	 * Set only in onCreate, and only when a parent fragment exists; onViewCreated and the refresh
	 * listener both read it.
	 */
	lateinit var viewModel: CricketFixtureViewModel

	lateinit var scorecardAdapter: ScorecardAdapter
	lateinit var expMgr: RecyclerViewExpandableItemManager
	/**
	 * ScorecardObserver clears this after its first update, so the last inning is expanded
	 * automatically only once.
	 */
	var scrollPending = true

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		parentFragment?.let {
			// The view model is built against the parent fragment and given the io scheduler and
			// the main-thread scheduler.
			viewModel = CricketViewModels.createFixturesViewModel(it, Schedulers.io(), AndroidSchedulers.mainThread())
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		// Inflate the layout for this fragment
		return inflater.inflate(R.layout.fragment_match_centre_scorecard, container, false)
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		// No saved state is passed, so the manager starts with no expansion state from a bundle.
		expMgr = RecyclerViewExpandableItemManager(null)
		scorecardAdapter = ScorecardAdapter(requireContext())
		val recyclerView = requireView().findViewById<RecyclerView>(R.id.scorecardRecyclerView)
		recyclerView.layoutManager = LinearLayoutManager(requireContext())

		// Wrap the adapter so that its groups can expand
		if (!scorecardAdapter.hasStableIds()) throw IllegalArgumentException("The passed adapter does not support stable IDs")
		val wrapper = expMgr.createWrappedAdapter(scorecardAdapter)
		recyclerView.adapter = wrapper

		// Attach the recycler view to the manager
		expMgr.attachRecyclerView(recyclerView)

		// Pull-to-refresh asks the view model to reload; only ScorecardObserver turns the spinner
		// off.
		requireView().findViewById<SwipeRefreshLayout>(R.id.scorecardSwipeRefresh).setOnRefreshListener(ScorecardRefreshListener(this))

		// Observing comes last, tied to the view's lifecycle, so the adapter and expMgr are
		// already set when the observer first runs.
		viewModel.fixture.observe(viewLifecycleOwner, ScorecardObserver(this))
	}
}
