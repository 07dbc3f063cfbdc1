/*
 * Shows video collections from VideosViewModel in a swipe-to-refresh RecyclerView, with an error
 * panel and a consent dialog. onCreate takes dependencies from the application component, builds
 * the view model factory and starts the first load. onViewCreated sets up the list and observes
 * viewState: it toggles the spinner and error group, then runs VideoItemsBuilder through
 * singleFromCallable and hands the result to ListUpdateHandler for the adapter. onPause stores the
 * list's scroll state in the shared SavedStateViewModel under SAVED_SCROLL_STATE.
 */
package app.videos.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.alerts.AnalyticsTracker
import app.alerts.ConsentDialogFragment
import app.alerts.HomeAdapter
import app.alerts.NoNetworkException
import app.alerts.SavedStateViewModel
import app.core.event.EventObserver
import app.core.util.ViewUtils
import app.core.util.setVisible
import app.ui.utils.ViewUtils.singleFromCallable
import com.cysanix.network.core.resource.isError
import com.cysanix.network.core.resource.isLoading
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.di.AppComponentImpl
import app.ui.extensions.createAdsHandlerDelegate
import app.ui.extensions.updateToolbar
import com.cysanix.ecb.App
import com.belralin.icutils.utils.lifecycleDisposable
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

class VideosFragment: Fragment() {
    private val disposables by lifecycleDisposable()
    internal val adsHandler by createAdsHandlerDelegate()
    /**
     * The delegated property gets a generated getter named getViewModel, which would clash on the
     * JVM with the explicit getViewModel below, so the getter is renamed.
     */
    @get:JvmName("viewModelValue")
    private val viewModel by viewModels<VideosViewModel> { viewModelFactory }
    internal val sharedViewModel by viewModels<SavedStateViewModel>()

    /**
     * Read lazily by the viewModels factory lambda, so it must be assigned in onCreate before
     * viewModel is first touched; earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModelFactory: VideosViewModel.Factory
    private lateinit var tracking: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        // Casts the application to App and its component to AppComponentImpl; any other types
        // throw ClassCastException here.
        requireActivity().application.let { it as App }.appComponent.let { it as AppComponentImpl }.let {
            tracking = it.eventTrackerWrapperProvider.get()
            viewModelFactory = VideosViewModel.Factory(
                navigator = it.appConfigProvider.get(),
                prefsManager = it.preferencesStoreProvider.get(),
                fdpWidgetProvider = it.widgetProviderProvider.get(),
                rxSchedulers = it.sessionStateProvider.get(),
                oktaHelper = it.trackedViewModelProvider.get(),
            )
        }
        // The factory and tracker are assigned before super.onCreate, so they exist before any
        // view model lookup can happen.
        super.onCreate(savedInstanceState)

        // Starts a load on every onCreate, including recreation, using the bridge client id
        // string.
        viewModel.loadVideos(getString(R.string.bridge_client_id))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_refresh_recyclerview, container, false)
    }

    override fun onPause() {
        super.onPause()

        with (requireView()) {
            val recyclerView = findViewById<RecyclerView>(R.id.recyclerview)
            // Offset in pixels from the top; it is 0 when unscrolled, so nothing is saved then and
            // any earlier saved value is left as is.
            val scrollPosition = recyclerView.computeVerticalScrollOffset()

            if (scrollPosition > 0) {
                // The cast relies on the LinearLayoutManager set in onViewCreated.
                sharedViewModel.savedStateHandle.set(SAVED_SCROLL_STATE, (recyclerView.layoutManager as LinearLayoutManager).onSaveInstanceState())
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Reports a screen view on every resume, not just the first display.
        tracking.trackScreenView(screenName = "Videos Home", activity = requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbar(title = getString(R.string.videos_title))

        val recyclerViewAdapter = HomeAdapter()

        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recyclerViewAdapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

            // Keys 0, 3 and 4 get their own paddings in dp converted to pixels; a separate 4dp
            // vertical and 16dp horizontal Padding is passed as well.
            addItemDecoration(
                SectionItemDecoration(
                    mapOf(
                        0 to Padding(top = ViewUtils.dpToPx(20), left = ViewUtils.dpToPx(16), bottom = ViewUtils.dpToPx(8), right = ViewUtils.dpToPx(16)),
                        3 to Padding(vertical = ViewUtils.dpToPx(4)),
                        4 to Padding(top = ViewUtils.dpToPx(16), left = ViewUtils.dpToPx(16), right = ViewUtils.dpToPx(16), bottom = 0)
                    ),
                    Padding(vertical = ViewUtils.dpToPx(4), horizontal = ViewUtils.dpToPx(16)),
                )
            )
        }

        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            // Pull-to-refresh repeats the same load as onCreate.
            setOnRefreshListener { viewModel.loadVideos(getString(R.string.bridge_client_id)) }
        }

        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing = viewState.videoCollections?.isLoading() == true

            view.findViewById<Group>(R.id.error_state_group).setVisible(
                visible = viewState.videoCollections?.isError() == true,
                shouldAnimate = false,
            )

            if (viewState.videoCollections?.isError() == true) {
                // A NoNetworkException selects the network texts with a refresh button; any other
                // error selects the generic texts with try again.
                val hasNetworkError = viewState.videoCollections?.error is NoNetworkException

                val errorHeadingTextId: Int
                val errorDescriptionTextId: Int
                val errorButtonTextId: Int

                if (hasNetworkError) {
                    errorHeadingTextId = R.string.videos_error_network_heading
                    errorDescriptionTextId = R.string.videos_error_network_description
                    errorButtonTextId = R.string.refresh
                } else {
                    errorHeadingTextId = R.string.videos_error_generic_heading
                    errorDescriptionTextId = R.string.videos_error_generic_description
                    errorButtonTextId = R.string.try_again
                }

                view.findViewById<TextView>(R.id.error_heading).setText(errorHeadingTextId)
                view.findViewById<TextView>(R.id.error_description).setText(errorDescriptionTextId)
                view.findViewById<Button>(R.id.error_button).apply {
                    setText(errorButtonTextId)
                    // A new listener is set on each error emission, replacing the previous one.
                    setOnClickListener(BridgeLoginClickListener(this@VideosFragment))
                }
            }

            // Every viewState emission rebuilds the list items; failures go to ErrorLogger and
            // each subscription is added to disposables.
            singleFromCallable(callable = VideoItemsBuilder(this@VideosFragment, viewState))
                .subscribeBy(onError = ErrorLogger, onSuccess = ListUpdateHandler(this@VideosFragment, recyclerViewAdapter))
                .addTo(disposables)
        }

        viewModel.consentPrompt.observe(viewLifecycleOwner, EventObserver<VideosViewModel.ViewEvent> {
            // Only consent prompt events open the dialog; other ViewEvent types are ignored.
            if (it is VideosViewModel.ViewEvent.VideoConsentPromptEvent) {
                ConsentDialogFragment().apply {
                    // Accepting runs ItemUnlockAction for this event; the class name serves as the
                    // fragment tag.
                    onAccept = ItemUnlockAction(this@VideosFragment, it)
                }.show(childFragmentManager, ConsentDialogFragment::class.java.name)
            }
        })
    }

    /**
     * Exposes the private view model under the name its renamed getter would otherwise have taken.
     */
    fun getViewModel(): VideosViewModel = viewModel

    companion object {
        /**
         * Key for the LinearLayoutManager state in the shared savedStateHandle.
         */
        const val SAVED_SCROLL_STATE = "SAVED_SCROLL_STATE"
    }
}
