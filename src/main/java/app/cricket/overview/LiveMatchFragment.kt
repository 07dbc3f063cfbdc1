/*
 * Hosts the live match view inside a parent fragment. onCreate pulls schedulers, tracker,
 * navigation and view-model factories from the application component, then builds a fixtures view
 * model on the parent fragment. onViewCreated installs the batter and bowler child fragments and
 * wires swipe-to-refresh to reload the fixture. It also observes three streams: the parent-scoped
 * live state, the fixture and the bridge view state. Each stream goes to a handler object holding
 * this fragment, which reaches back into its public fields and view. onCreate must finish before
 * the view is created, because onViewCreated reads what it sets.
 */
package app.cricket.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.BridgeViewModel
import app.BridgeViewModelFactory
import app.alerts.AnalyticsTracker
import app.alerts.NavigationEventBus
import app.alerts.SchedulerProvider
import app.cricket.ballbyball.ui.BallByBallMiniFragment
import app.cricket.fixtures.viewmodel.CricketFixtureViewModel
import app.cricket.fixtures2.CricketViewModels
import app.cricket.live.scorecard.BatterRowFragment
import app.cricket.live.scorecard.BowlerRowFragment
import app.di.AppComponentImpl
import app.garremex.GarreMexViewModel
import app.core.util.ViewUtils.observe as observeLiveData
import app.garremex.GarreMexViewModelFactory
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import io.reactivex.disposables.CompositeDisposable

class LiveMatchFragment : Fragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private lateinit var rxSchedulers: SchedulerProvider
    lateinit var sessionStore: AnalyticsTracker
    private lateinit var bridgeViewModelFactory: BridgeViewModelFactory
    lateinit var navigator: NavigationEventBus
    private lateinit var cricketFixturesViewModel: CricketFixtureViewModel
    var ballByBallFragment: BallByBallMiniFragment? = null
    lateinit var battingFragment: BatterRowFragment
    lateinit var bowlingFragment: BowlerRowFragment
    val disposables = CompositeDisposable()
    /**
     * The lazy delegate calls the factory on first access, so reading this before onCreate assigns
     * bridgeViewModelFactory throws on the uninitialized lateinit.
     */
    val bridgeViewModel: BridgeViewModel by viewModels { bridgeViewModelFactory }
    lateinit var viewModelFactory: GarreMexViewModelFactory
    /**
     * Scoped to the parent fragment, so the parent and any sibling that asks with the same owner
     * share one instance and one state stream.
     */
    internal val liveViewModel: GarreMexViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Resolved on first read; throws IllegalArgumentException if the arguments bundle is missing
     * or holds no "MATCH_ID" string.
     */
    val matchId: String by lazy { requireNotNull(arguments?.getString("MATCH_ID")) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (requireActivity().application as App).appComponent as AppComponentImpl
        rxSchedulers = appComponent.sessionStateProvider.get()
        sessionStore = appComponent.eventTrackerWrapperProvider.get()
        bridgeViewModelFactory = appComponent.bridgeInteractorProvider.get()
        navigator = appComponent.appConfigProvider.get()
        viewModelFactory = appComponent.fixturesComponent()
        // The fixtures model is assigned only when a parent exists, yet onViewCreated reads it
        // unconditionally, so this fragment must be nested in a parent fragment.
        parentFragment?.let {
            cricketFixturesViewModel = CricketViewModels.createFixturesViewModel(
                fragment = it,
                io = rxSchedulers.ioScheduler(),
                ui = rxSchedulers.mainScheduler()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_match_centre_live, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the composite also makes it dispose anything added afterwards straight away,
        // so subscriptions must not be added after onDestroy.
        disposables.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so a
        // recreated view registers fresh ones without duplicates.
        observeLiveData(liveViewModel.state, viewLifecycleOwner, WidgetStateLambda(this))
        // Rebuilt on every view creation; replace swaps out any batter fragment already in the
        // container instead of stacking a second one.
        battingFragment = BatterRowFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.live_batting, battingFragment, null)
            .commit()
        bowlingFragment = BowlerRowFragment()
        childFragmentManager.beginTransaction()
            .replace(R.id.live_bowling, bowlingFragment, null)
            .commit()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            cricketFixturesViewModel.refresh()
        }
        observeLiveData(cricketFixturesViewModel.fixture, viewLifecycleOwner, FixtureUpdateLambda(this))
        observeLiveData(bridgeViewModel.viewState, viewLifecycleOwner, LiveVideoBinder(this))
    }
}
