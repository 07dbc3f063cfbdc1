/*
 * Hosts the match overview screen. It gets scheduler and analytics helpers from the application's
 * component, builds a fixture view model against its parent fragment, and embeds a lineups child
 * and a match details child in two containers. Pull-to-refresh asks the view model to refresh.
 * Each fixture emission goes to OverviewFixtureObserver, which reads the public child fragment
 * fields and the tracker set up here.
 */
package app.cricket.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.AnalyticsTracker
import app.alerts.SchedulerProvider
import app.cricket.fixtures.viewmodel.CricketFixtureViewModel
import app.cricket.fixtures2.CricketViewModels
import app.cricket.lineups.LineupsFragment
import app.cricket.match.details.MatchDetailsFragment
import app.di.AppComponentImpl
import app.core.util.ViewUtils
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R

class GarreMexOverviewFragment : Fragment() {

    lateinit var rxSchedulers: SchedulerProvider
    lateinit var tracking: AnalyticsTracker

    lateinit var viewModel: CricketFixtureViewModel

    /**
     * These are public so OverviewFixtureObserver can fill them. Both are assigned in
     * onViewCreated before the observer is registered.
     */
    lateinit var lineupsFragment: LineupsFragment
    lateinit var matchDetailsFragment: MatchDetailsFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val appComponent = (requireActivity().application as App).appComponent as AppComponentImpl
        rxSchedulers = appComponent.sessionStateProvider.get()
        tracking = appComponent.eventTrackerWrapperProvider.get()
        // viewModel is assigned only when a parent fragment exists, but onViewCreated reads it
        // unconditionally, so this fragment has to be added as a child of another fragment.
        if (parentFragment != null) {
            viewModel = CricketViewModels.createFixturesViewModel(
                fragment = parentFragment!!,
                io = rxSchedulers.ioScheduler(),
                ui = rxSchedulers.mainScheduler()
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_match_centre_overview, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lineupsFragment = LineupsFragment().apply {
            onExpandChanged = null
        }

        // replace rather than add means a recreated view swaps out the earlier child in the
        // container instead of stacking a second one.
        childFragmentManager
            .beginTransaction()
            .replace(R.id.overview_lineups, lineupsFragment)
            .commit()

        matchDetailsFragment = MatchDetailsFragment().apply {
            onToggle = null
        }

        childFragmentManager
            .beginTransaction()
            .replace(R.id.overview_details, matchDetailsFragment)
            .commit()

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.refresh()
        }

        // Registered last, after both children and the refresh listener exist, because the
        // observer reads the children and the refresh layout.
        ViewUtils.observe(viewModel.fixture, viewLifecycleOwner, OverviewFixtureObserver(this))
    }
}
