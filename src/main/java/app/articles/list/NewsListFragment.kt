/*
 * Shows a paged, pull-to-refresh list of articles for the category id passed in the fragment's
 * arguments. onCreate builds the view model factory from the app component and starts the first
 * load. The view then sets up a RecyclerView whose paging scroll listener asks the view model for
 * further pages. Each state the view model emits drives the refresh spinner, a full-page error
 * group and its texts, and an Rx rebuild of the list items. One-off error events show a snackbar,
 * and onPause stores the list position in a saved-state view model.
 */
package app.articles.list

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.alerts.AnalyticsTracker
import app.alerts.HomeAdapter
import app.alerts.NoNetworkException
import app.alerts.SavedStateViewModel
import app.core.event.EventObserver
import app.core.ui.recycler.Padding
import app.core.ui.recycler.PagingScrollListener
import app.core.ui.recycler.SectionItemDecoration
import app.di.AppComponentImpl
import app.core.util.ViewUtils.dpToPx
import app.core.util.setVisible
import app.ui.utils.ViewUtils.singleFromCallable as asyncSingle
import app.utils.showSnackbar
import app.ui.extensions.updateToolbar
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.fragment_refresh_recyclerview.*
import kotlinx.android.synthetic.main.fragment_refresh_recyclerview.snackBarAnchor

class NewsListFragment : Fragment() {

    lateinit var viewModelFactory: ArticleListViewModel.ViewModelFactory

    lateinit var tracking: AnalyticsTracker

    private val disposables by lifecycleDisposable()

    /**
     * The factory lambda runs only on first access, so viewModelFactory must already be assigned
     * by then, which onCreate does before touching viewModel.
     */
    internal val viewModel by viewModels<ArticleListViewModel> { viewModelFactory }
    internal val scrollStateViewModel by viewModels<SavedStateViewModel>()

    internal val clientId by lazy { getString(R.string.bridge_client_id) }
    internal val categoryId by lazy {
        // Read lazily on first use in onCreate; a missing category argument fails there with an
        // IllegalArgumentException from requireNotNull.
        requireNotNull(arguments?.getString(CATEGORY_ID_KEY))
    }
    /**
     * The title argument is optional and falls back to the generic news title string.
     */
    private val title by lazy { arguments?.getString(TITLE_KEY) ?: getString(R.string.news_title) }

    override fun onCreate(savedInstanceState: Bundle?) {
        val viewModelComponent = (requireActivity().application as App).appComponent() as AppComponentImpl

        // Dependencies are taken straight from the app component before the fragment is created
        tracking = viewModelComponent.eventTrackerWrapperProvider.get()
        viewModelFactory = ArticleListViewModel.ViewModelFactory(
            viewModelComponent.appConfigProvider.get(),
            viewModelComponent.preferencesStoreProvider.get(),
            viewModelComponent.sessionStateProvider.get(),
            viewModelComponent.trackedViewModelProvider.get(),
        )

        // The factory is assigned before this call, so the lazy viewModels delegate used below can
        // always build the view model.
        super.onCreate(savedInstanceState)

        // Placed in onCreate rather than onViewCreated, so the first load runs once per fragment
        // instance and not each time the view is recreated.
        viewModel.refresh(clientId, categoryId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        inflater.inflate(R.layout.fragment_refresh_recyclerview, container, false)

    override fun onPause() {
        super.onPause()
        // The scroll position is only kept once the list has been scrolled
        val scrollStateAtEnd = recyclerview.computeVerticalScrollOffset() > 0
        if (scrollStateAtEnd) {
            // The layout manager's state is stored under this key in the saved-state handle, so it
            // can outlive the view and be read back when items are rebuilt.
            scrollStateViewModel.savedStateHandle["SAVED_SCROLL_STATE"] =
                (recyclerview.layoutManager as LinearLayoutManager).onSaveInstanceState()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen view is sent on every resume, with the toolbar title as the section name.
        tracking.trackScreenView(screenName = "News List", activity = requireActivity(), sectionName = title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbar(title, showBackButton = true)

        val adapter = HomeAdapter()

        val linearLayoutManager = LinearLayoutManager(context)

        // Counts pages from 0, and each onLoadMore appends the requested page, since clearList is
        // false.
        val scrollListener = object :
            PagingScrollListener(
                layoutManager = linearLayoutManager,
                startingPageIndex = 0,
                reversed = true,
            ) {
            override fun onLoadMore(current_page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.fetchArticles(clientId, categoryId, current_page, clearList = false)
            }
        }

        recyclerview.apply {
            layoutManager = linearLayoutManager
            this.adapter = adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            // Each item gets 16dp side padding, 4dp top padding and no bottom padding.
            addItemDecoration(
                SectionItemDecoration(
                    defaultItemDecoration = Padding(
                        left = dpToPx(16), top = dpToPx(4), right = dpToPx(16), bottom = 0
                    )
                )
            )
            addOnScrollListener(scrollListener)
        }

        swipeRefreshLayout.setOnRefreshListener {
            viewModel.refresh(clientId, categoryId)
            // After a refresh the listener's counters go back to their starting values, so the
            // next onLoadMore asks for the page after the start index again.
            scrollListener.apply {
                currentPage = scrollListener.startingPageIndex
                previousTotal = 0
                loading = true
            }
        }

        viewModel.state.observe(viewLifecycleOwner) { viewState ->

            swipeRefreshLayout.isRefreshing =
                viewState.articles?.isLoading == true && !viewState.showLoadMoreIndicator

            // The full-page error appears only when an error leaves no data. An error after some
            // pages loaded keeps the list visible.
            val fullPageError =
                viewState.articles?.isError == true && viewState.articles.data.isNullOrEmpty()
            setVisible(error_state_group, fullPageError, false)

            // A NoNetworkException picks the network heading, description and "refresh" label; any
            // other error picks the generic texts and "try again". Both buttons refresh from the
            // first page.
            if (viewState.articles?.isError == true) {
                val networkDisconnected = viewState.articles.error is NoNetworkException
                val heading =
                    if (networkDisconnected) R.string.news_error_network_heading else R.string.news_error_generic_heading
                val description =
                    if (networkDisconnected) R.string.news_error_network_description else R.string.news_error_generic_description
                val cta = if (networkDisconnected) R.string.refresh else R.string.try_again
                error_heading.setText(heading)
                error_description.setText(description)
                error_button.apply {
                    setText(cta)
                    setOnClickListener { viewModel.refresh(clientId, categoryId) }
                }
            }

            // Each state builds items again; subscriptions are tied to the fragment's lifecycle
            // disposable.
            // The items come from ArticleItemsBuilder; ScrollStateRestorer restores the saved position once.
            asyncSingle(callable = ArticleItemsBuilder(this, viewState))
                .subscribeBy(
                    onError = ErrorReporter,
                    onSuccess = ScrollStateRestorer(this, adapter)
                )
                .addTo(disposables)
        }

        viewModel.event.observe(
            viewLifecycleOwner,
            EventObserver { event ->
                when (event) {
                    // Errors reported as events, rather than in the state, appear as a snackbar
                    // above snackBarAnchor.
                    ArticleListViewModel.ViewEvent.ErrorEvent -> {
                        showSnackbar(
                            getString(R.string.news_load_more_error),
                            anchorView = snackBarAnchor
                        )
                    }
                }
            }
        )
    }

    companion object {
        /**
         * Argument key for the required category id.
         */
        const val CATEGORY_ID_KEY = "CATEGORY_ID_KEY"
        /**
         * Argument key for the optional toolbar and tracking title.
         */
        const val TITLE_KEY = "TITLE_KEY"
    }
}
