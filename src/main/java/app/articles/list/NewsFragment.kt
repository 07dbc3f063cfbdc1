/*
 * Shows the news home list. It loads articles through ArticlesViewModel and, on every ViewState
 * emission, updates the refresh indicator and error panel, builds rows with ListItemsBuilder and
 * hands them to ListUpdateHandler. Pull-to-refresh and the error button both call loadArticles
 * again with the same client ID string. Scroll position is saved to the SavedStateViewModel in
 * onPause and restored by ListUpdateHandler after the next list submission. Row subscriptions are
 * collected in disposables, and taps are routed through handler classes that read viewModel from
 * this fragment.
 */
package app.articles.list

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
import app.alerts.HomeAdapter
import app.alerts.NoNetworkException
import app.alerts.SavedStateViewModel
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.ui.extensions.createAdsHandlerDelegate
import app.ui.extensions.updateToolbar
import app.core.util.observeWith
import app.di.AppComponentImpl
import app.utils.dpToPxByDimen
import app.utils.showIf
import app.ui.utils.ViewUtils
import com.cysanix.network.core.resource.isError
import com.cysanix.network.core.resource.isLoading
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject

class NewsFragment : Fragment() {

    private val disposables by lifecycleDisposable()
    /**
     * Internal so that ListUpdateHandler can get ad views through it when replacing placeholders.
     */
    internal val adsHandler by createAdsHandlerDelegate()

    @Inject
    lateinit var viewModelFactory: ArticlesViewModel.ViewModelFactory

    @Inject
    lateinit var tracking: AnalyticsTracker

    /**
     * Created lazily on first access through viewModelFactory, so the factory must be assigned
     * before anything reads viewModel.
     */
    internal val viewModel by viewModels<ArticlesViewModel> { viewModelFactory }

    /**
     * Holds the saved scroll state under SAVED_SCROLL_STATE and is shared between onPause here and
     * ListUpdateHandler.
     */
    internal val scrollViewModel by viewModels<SavedStateViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        // No inject(NewsFragment) exists: the fields come from the component's providers.
        ((requireActivity().application as App).appComponent() as AppComponentImpl).run {
            // The factory is set before super.onCreate and before loadArticles touches viewModel,
            // because reading the lateinit field earlier throws
            // UninitializedPropertyAccessException.
            viewModelFactory = ArticlesViewModel.ViewModelFactory(appConfigProvider.get(), preferencesStoreProvider.get(),
                sessionStateProvider.get(), trackedViewModelProvider.get())
            tracking = eventTrackerWrapperProvider.get()
        }
        super.onCreate(savedInstanceState)

        // Loading starts in onCreate rather than onViewCreated, so it runs once per fragment
        // instance and not each time the view is recreated.
        viewModel.loadArticles(getString(R.string.bridge_client_id))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_refresh_recyclerview, container, false)
    }

    override fun onPause() {
        super.onPause()
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
        val scrollOffset = recyclerView.computeVerticalScrollOffset()
        // Only a list scrolled away from the top stores state; at offset zero nothing is written.
        if (scrollOffset > 0) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Save the scroll position state so it can be restored once the list is rebuilt
            scrollViewModel.savedStateHandle.set(SAVED_SCROLL_STATE, layoutManager.onSaveInstanceState())
        }
    }

    override fun onResume() {
        super.onResume()
        tracking.trackScreenView("News Home", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar(getString(R.string.news_title))
        val adapter = HomeAdapter()

        view.findViewById<RecyclerView>(R.id.recyclerview).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val pad = 4.dpToPxByDimen()
            val margin = 16.dpToPxByDimen()
            addItemDecoration(
                SectionItemDecoration(
                    decorations = mapOf(
                        0 to Padding(
                            top = 20.dpToPxByDimen(),
                            bottom = 8.dpToPxByDimen(),
                            left = 16.dpToPxByDimen(),
                            right = 16.dpToPxByDimen()
                        ),
                        6 to Padding(horizontal = 0, vertical = 0)
                    ),
                    defaultItemDecoration = Padding(horizontal = pad, vertical = margin)
                )
            )
        }
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener {
            viewModel.loadArticles(getString(R.string.bridge_client_id))
        }

        // Each emitted state rebuilds and resubmits the whole row list. The refresh spinner shows
        // only while the collections resource is loading, and is hidden when the collections are
        // null.
        viewModel.state.observeWith(viewLifecycleOwner) { state ->
            view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
                state.articleCollections?.isLoading() ?: false
            val errorGroup = view.findViewById<Group>(R.id.error_state_group)
            errorGroup.showIf(state.articleCollections?.isError() == true, false)
                // The heading, description and button label all switch on the same test: a
                // NoNetworkException gives the network texts and the refresh label, and any other
                // error gives the generic texts and the try_again label.
                if (state.articleCollections != null && state.articleCollections.isError()) {
                    val isNetworkError = state.articleCollections.error is NoNetworkException
                    val headerRes = if (isNetworkError) {
                        R.string.news_error_network_heading
                    } else {
                        R.string.news_error_generic_heading
                    }
                    val descRes = if (isNetworkError) {
                        R.string.news_error_network_description
                    } else {
                        R.string.news_error_generic_description
                    }
                    val buttonRes = if (isNetworkError) {
                        R.string.refresh
                    } else {
                        R.string.try_again
                    }
                    view.findViewById<TextView>(R.id.error_heading).setText(headerRes)
                    view.findViewById<TextView>(R.id.error_description).setText(descRes)
                    view.findViewById<Button>(R.id.error_button).apply {
                        setText(buttonRes)
                        // RetryClickListener reloads articles the same way as pull-to-refresh.
                        setOnClickListener(RetryClickListener(this@NewsFragment, buttonRes))
                    }
                }
            // ListItemsBuilder captures this state snapshot; ErrorReporter logs a failure to build
            // rows, and ListUpdateHandler applies the rows on success.
            val listItemsObservable = ViewUtils.singleFromCallable(
                callable = ListItemsBuilder(this, state)
            )

            listItemsObservable.subscribeBy(
                onError = ErrorReporter,
                onSuccess = ListUpdateHandler(this, adapter)
            ).addTo(disposables)
        }
    }

    companion object {
        /**
         * Key for the scroll state in scrollViewModel's SavedStateHandle, written in onPause and
         * read and cleared by ListUpdateHandler.
         */
        internal const val SAVED_SCROLL_STATE = "SAVED_SCROLL_STATE"
    }
}
