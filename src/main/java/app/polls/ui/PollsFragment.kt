/*
 * Shows the sponsored polls screen. onCreate pulls dependencies from the application's component
 * and starts a poll load; once the view exists, it wires a recycler list, pull-to-refresh and a
 * state observer. A load fetches an auth token, turns it into a poll request through the view
 * model off the main thread, and hands each result to EntryUpdater under "POLLS_DATA_KEY".
 * PollsStateObserver then renders the view model's view state into the adapter.
 */
package app.polls.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.AuthTokenMapper
import app.BridgeViewModel
import app.BridgeViewModelFactory
import app.EntryUpdater
import app.BridgeUi
import app.PollRequestMapper
import app.SingleWrapper
import app.ThrowableLogger
import app.alerts.AnalyticsTracker
import app.bridge.ui.ContentBlockAdapter
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.di.AppComponentImpl
import app.core.util.dpToPx
import app.core.util.observeWith
import app.ui.extensions.updateToolbar
import com.cysanix.bridge.core.domain.models.BridgePollType
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class PollsFragment : Fragment() {

    /**
     * Assigned in onCreate before anything reads viewModel.
     */
    lateinit var bridgeViewModelFactory: BridgeViewModelFactory

    lateinit var tracking: AnalyticsTracker

    /**
     * The delegate reads the factory only on first access, so viewModel must not be touched before
     * onCreate assigns bridgeViewModelFactory.
     */
    private val viewModel: BridgeViewModel by viewModels { bridgeViewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws ClassCastException if the application is not App or its component is not
        // AppComponentImpl.
        val appComponent = (requireActivity().application as App).appComponent() as AppComponentImpl
        bridgeViewModelFactory = appComponent.bridgeInteractorProvider.get()
        tracking = appComponent.eventTrackerWrapperProvider.get()
        // Both fields are set before super.onCreate and before loadPolls, which reads viewModel
        // and so needs the factory.
        super.onCreate(savedInstanceState)
        loadPolls()
    }

    fun loadPolls() {
        val bridgeClientId = getString(R.string.bridge_client_id)
        val pollType = BridgePollType.MANUAL_SPONSORED
        // Wrapping the Single as an Observable lets subscribeBy send its value to EntryUpdater and
        // its error to ThrowableLogger. The subscription goes into the view model's disposables,
        // not into anything tied to the view.
        Observable.create(
            SingleWrapper(
                BridgeUi.getAuthToken()
                    .map(AuthTokenMapper.instance)
                    .flatMap(PollRequestMapper(viewModel, bridgeClientId, null, null, pollType))
                    .subscribeOn(viewModel.ioScheduler)
                    .observeOn(viewModel.ui)
            )
        )
            .subscribeBy(
                onError = ThrowableLogger,
                onNext = EntryUpdater(viewModel, "POLLS_DATA_KEY")
            )
            .addTo(viewModel.disposables)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_ecb_polls, container, false)
    }

    override fun onResume() {
        super.onResume()
        tracking.trackScreenView("Polls", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar(getString(R.string.polls_title), null, null, showBackButton = false)

        val pollsAdapter = ContentBlockAdapter()

        view.findViewById<RecyclerView>(R.id.recyclerView).run {
            adapter = pollsAdapter
            layoutManager = LinearLayoutManager(context)
            (itemAnimator as SimpleItemAnimator).apply {
                supportsChangeAnimations = false
            }
            addItemDecoration(
                SectionItemDecoration(
                    defaultItemDecoration = Padding(0, 0, 0, 12.dpToPx())
                )
            )
        }
        // Each pull starts a separate load, and earlier loads are not cancelled here.
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            loadPolls()
        }

        // The observer reaches into this fragment's view, so it is registered against
        // viewLifecycleOwner.
        viewModel.viewState.observeWith(viewLifecycleOwner, PollsStateObserver(this, pollsAdapter))
    }
}
