/*
 * Shows a paged, pull-to-refresh list of videos described by a VideosConfig taken from the
 * arguments bundle. onCreate builds the view model factory from the app component before the view
 * model is first touched, then starts the first refresh. onViewCreated wires the RecyclerView,
 * paging listener and swipe refresh to the view model and observes its view state and events. Each
 * state emission updates the spinner and error views, then builds list items through asyncSingle
 * and hands them to ListScrollRestorer. onPause stores the list's scroll state in scrollStateModel
 * under "SAVED_SCROLL_STATE".
 */
package app.videos.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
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
import app.di.AppComponentImpl
import app.ui.extensions.updateToolbar
import app.core.util.ViewUtils.dpToPx as anvilDp
import app.ui.utils.ViewUtils.singleFromCallable as asyncSingle
import app.core.util.setVisible
import app.utils.showSnackbar as snack
import app.core.event.EventObserver
import app.core.ui.recycler.Padding
import app.core.ui.recycler.PagingScrollListener
import app.core.ui.recycler.SectionItemDecoration
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

/**
 * Responsible for fetching and displaying a configurable collection of videos
 *
 * @see VideosConfig
 */
class VideosListFragment : Fragment() {

    /**
     * Holds the subscription made for each view-state emission; when they are cleared is governed
     * by lifecycleDisposable.
     */
    private val disposables by lifecycleDisposable()

    /** Analytics event tracker */
    private lateinit var tracking: AnalyticsTracker

    /** Factory for creating a suitable view model instance */
    private lateinit var viewModelFactory: VideoListViewModel.ViewModelFactory

    /** View model responsible for maintaining the state of videos */
    @get:JvmName("viewModelValue")
    private val viewModel: VideoListViewModel by viewModels { viewModelFactory }

    /** View model for storing scroll state away from mem */
    internal val scrollStateModel: SavedStateViewModel by viewModels()

    /** The [VideosConfig] passed to this fragment's arguments bundle */
    internal val config: VideosConfig by lazy {
        // Throws IllegalArgumentException if the arguments or the config entry are missing, so
        // instances must be built through newInstance.
        requireNotNull(arguments?.getParcelable<VideosConfig>(CONFIG_KEY))
    }

    /** Whether this fragment is being hosted by another fragment */
    private val nestedFragment: Boolean by lazy {
        // getBoolean yields false for an absent key, so this only fails when the arguments bundle
        // itself is null.
        requireNotNull(arguments?.getBoolean(NESTED_FRAGMENT_KEY))
    }

    /**
     * Read lazily because getString needs an attached context; the value is passed to every
     * refresh and fetch call.
     */
    internal val clientId: String by lazy { getString(R.string.bridge_client_id) }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fails with ClassCastException unless the application is App and its component is
        // AppComponentImpl.
        val component = (requireActivity().application as App).appComponent as AppComponentImpl
        tracking = component.eventTrackerWrapperProvider.get()
        // Must be assigned before viewModel is first read at the refresh call, because the
        // viewModels delegate reads this lateinit factory on first access.
        viewModelFactory = VideoListViewModel.ViewModelFactory(
            component.appConfigProvider.get(),
            component.preferencesStoreProvider.get(),
            component.sessionStateProvider.get(),
            component.trackedViewModelProvider.get()
        )

        super.onCreate(savedInstanceState)

        // Refreshing here rather than in onViewCreated runs it once per fragment instance, not
        // each time the view is recreated.
        viewModel.refresh(clientId, config)
    }

    /**
     * @see Fragment.onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_refresh_recyclerview, container, false)

    /**
     * @see Fragment.onDestroyView
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            // At offset 0 nothing is written, so any earlier saved value stays in the handle.
            if (computeVerticalScrollOffset() > 0) {
                // The cast relies on the LinearLayoutManager installed in onViewCreated.
                scrollStateModel.savedStateHandle["SAVED_SCROLL_STATE"] =
                    (layoutManager as LinearLayoutManager).onSaveInstanceState()
            }
        }
    }

    override fun onResume() {
        super.onResume()

        val screenName = if (nestedFragment) "Match - Video" else "Videos List"

        // Screen views are tracked only for a standalone list; the section name falls back to
        // videos_title when config.title is null.
        if (!nestedFragment) {
            tracking.trackScreenView(
                screenName,
                requireActivity(),
                sectionName = config.title ?: getString(R.string.videos_title)
            )
        }
    }

    /**
     * @see Fragment.onViewCreated
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A nested instance leaves the toolbar untouched.
        if (!nestedFragment) {
            updateToolbar(
                title = config.title ?: getString(R.string.videos_title)
            )
        }

        val adapter = HomeAdapter()
        val layoutManager = LinearLayoutManager(context)
        val pagingCallback = object : PagingScrollListener(layoutManager, 0, true) {
            // Each load-more request goes to fetchVideos with the page number the listener has
            // computed.
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.fetchVideos(clientId, config, page, false)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            setLayoutManager(layoutManager)
            setAdapter(adapter)
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Only a nested list gets a 16dp offset before its first item.
            addItemDecoration(
                SectionItemDecoration(
                    defaultItemDecoration = Padding(anvilDp(16), anvilDp(8)),
                    firstItemOffset = if (nestedFragment) anvilDp(16) else 0
                )
            )
            addOnScrollListener(pagingCallback)
        }

        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).apply {
            setOnRefreshListener {
                // Resetting the listener's page and previous total makes the next load-more count
                // pages again from startingPageIndex instead of continuing from the old count.
                viewModel.refresh(clientId, config)
                // Start paging again from the first page
                pagingCallback.currentPage = pagingCallback.startingPageIndex
                pagingCallback.previousTotal = 0
                pagingCallback.loading = true
            }
        }

        // The spinner shows only for full loads: with isLoading true and showLoadMoreIndicator
        // true (paging), it stays off; a null videos also gives false.
        viewModel.viewState.observe(viewLifecycleOwner) { state ->
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                state.videos?.let { it.isLoading && !state.showLoadMoreIndicator } == true

            // The full-screen error shows only when no data is already listed, so a failed page
            // load keeps the existing items visible.
            val errorState: Boolean =
                state.videos?.isError == true && state.videos.data.isNullOrEmpty()
            requireView().findViewById<Group>(R.id.error_state_group).setVisible(errorState, false)

            // Texts are chosen by whether the error is NoNetworkException; they are set even when
            // the error group stays hidden.
            if (state.videos?.isError == true) {
                val isNetworkIssue: Boolean = state.videos.error is NoNetworkException

                val heading: Int =
                    if (isNetworkIssue) R.string.videos_error_network_heading else R.string.videos_error_generic_heading
                val description: Int =
                    if (isNetworkIssue) R.string.videos_error_network_description else R.string.videos_error_generic_description
                val button: Int =
                    if (isNetworkIssue) R.string.refresh else R.string.try_again

                requireView().findViewById<TextView>(R.id.error_heading).setText(heading)
                requireView().findViewById<TextView>(R.id.error_description).setText(description)
                requireView().findViewById<Button>(R.id.error_button).apply {
                    setText(button)
                    // The click listener is replaced on each error emission; the tracked event
                    // uses the button's text as its label.
                    setOnClickListener {
                        viewModel.refresh(clientId, config)
                        tracking.trackEvent("Videos List", getString(button), "", "", 0.0)
                    }
                }
            }

            // Items are rebuilt from the whole state on every emission; build failures are only
            // printed and the list keeps its previous content.
            asyncSingle(callable = VideoItemsBuilderTwo(this@VideosListFragment, state))
                .subscribeBy(
                    onError = { it.printStackTrace() },
                    onSuccess = ListScrollRestorer(this@VideosListFragment, adapter)
                )
                .addTo(disposables)
        }

        // Load-more failures show a snackbar anchored to snackBarAnchor, consent prompts open a
        // dialog whose acceptance runs VideoItemUpdater, and other event types are ignored.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { event: VideoListViewModel.VideoEvent ->
            if (event is VideoListViewModel.VideoEvent.LoadErrorEvent) {
                snack(
                    getString(R.string.videos_load_more_error),
                    anchorView = requireView().findViewById<View>(R.id.snackBarAnchor)
                )
            } else if (event is VideoListViewModel.VideoEvent.VideoConsentPromptEvent) {
                ConsentDialogFragment().apply {
                    onAccept = VideoItemUpdater(this@VideosListFragment, event)
                }.show(childFragmentManager, ConsentDialogFragment::class.java.name)
            }
        })
    }

    /**
     * The delegated property carries the JvmName viewModelValue so its generated getter does not
     * clash with this function's JVM name.
     */
    fun getViewModel(): VideoListViewModel = viewModel

    @Suppress("FunctionName")
    companion object Factory {

        /**
         * Bundle keys read back by the lazy config and nestedFragment properties.
         */
        private const val CONFIG_KEY: String = "CONFIG_KEY"
        private const val NESTED_FRAGMENT_KEY: String = "NESTED_FRAGMENT_KEY"

        /**
         * Construct a new fragment with the specified [config]]
         */
        fun newInstance(config: VideosConfig, nestedFragment: Boolean): VideosListFragment =
            VideosListFragment().apply {
                // bundleOf needs VideosConfig to be Parcelable, matching the getParcelable read in
                // config.
                arguments = bundleOf(
                    CONFIG_KEY to config,
                    NESTED_FRAGMENT_KEY to nestedFragment
                )
            }
    }
}
