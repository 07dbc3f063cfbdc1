/*
 * Shows one article as a list of content blocks fetched through BridgeViewModel. newInstance
 * stores the ids, language and toolbar mode in the arguments. onCreateView binds the layout;
 * onViewCreated sets up the list and toolbar, subscribes a ViewStateRenderer to the view state and
 * starts the fetch, and pull-to-refresh fetches again. binding is valid only between onCreateView
 * and onDestroyView, and showError needs the adapter that onViewCreated sets.
 */
package app.bridge.ui.article

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.BridgeViewModel
import app.cricket.fixtures2.ContextColors
import app.poll.binding.ListScreenBinding
import app.bridge.ui.ContentBlockAdapter
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.core.util.ViewUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R

class ArticleFragment : Fragment() {

    /**
     * Scoped to this fragment's own ViewModelStore and created lazily on first access, using the
     * factory from ViewModelInitializer.
     */
    private val viewModel: BridgeViewModel by createViewModelLazy(
        BridgeViewModel::class,
        ViewModelStoreProvider(FragmentProvider(this)),
        factoryProducer = ViewModelInitializer
    )
    /**
     * Throws if the argument is missing or is not a ToolbarState; newInstance always supplies it.
     */
    internal val toolbarState: ToolbarState by lazy {
        requireNotNull(arguments?.getSerializable(TOOLBAR_STATE_KEY) as? ToolbarState)
    }
    internal var binding: ListScreenBinding? = null

    /**
     * Missing ids fall back to empty strings, and language may be null. The result arrives through
     * viewState, not as a return value.
     */
    fun loadArticle() {
        val articleId = requireArguments().getString(ARTICLE_ID, "")
        val clientId = requireArguments().getString(CLIENT_ID, "")
        val language = requireArguments().getString(LANGUAGE)
        viewModel.fetchContent("articles", clientId, articleId, language, false)
    }

    /**
     * Stops the refresh spinner and replaces the whole list with a single ErrorBlock. Calling it
     * outside the view's lifetime throws on binding.
     */
    fun showError() {
        binding!!.refreshLayout.isRefreshing = false
        (binding!!.recyclerView.adapter as ContentBlockAdapter).submitList(listOf(ContentBlock.ErrorBlock()))
    }

    /**
     * Each view is looked up in turn, and missingId is advanced before each lookup, so the
     * exception names the first missing view. The layout root must be a CoordinatorLayout, or the
     * cast throws.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.bridge_fragment_article, container, false)
        // Bind the layout's views, failing on the first one that is missing
        var missingId = R.id.bridgeAppBarLayout
        val appBar = view.findViewById<AppBarLayout>(R.id.bridgeAppBarLayout)
        if (appBar != null) {
            missingId = R.id.bridgeCollapsingToolbarLayout
            val collapsingToolbar = view.findViewById<CollapsingToolbarLayout>(R.id.bridgeCollapsingToolbarLayout)
            if (collapsingToolbar != null) {
                missingId = R.id.bridgeFragmentHero
                val hero = view.findViewById<FrameLayout>(R.id.bridgeFragmentHero)
                if (hero != null) {
                    missingId = R.id.bridgeFragmentRecycler
                    val recyclerView = view.findViewById<RecyclerView>(R.id.bridgeFragmentRecycler)
                    if (recyclerView != null) {
                        missingId = R.id.bridgeFragmentSwipeRefresh
                        val refreshLayout = view.findViewById<SwipeRefreshLayout>(R.id.bridgeFragmentSwipeRefresh)
                        if (refreshLayout != null) {
                            missingId = R.id.bridgeToolbar
                            val toolbar = view.findViewById<MaterialToolbar>(R.id.bridgeToolbar)
                            if (toolbar != null) {
                                missingId = R.id.bridgeToolbarTitle
                                val toolbarTitle = view.findViewById<TextView>(R.id.bridgeToolbarTitle)
                                if (toolbarTitle != null) {
                                    val root = view as CoordinatorLayout
                                    binding = ListScreenBinding(
                                        root,
                                        appBar,
                                        collapsingToolbar,
                                        hero,
                                        recyclerView,
                                        refreshLayout,
                                        toolbar,
                                        toolbarTitle
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the seven lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references because the fragment instance can outlive its view, for
        // example while on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only HIDDEN changes the layout here, by removing the app bar; HERO and STANDARD keep it.
        if (toolbarState == ToolbarState.HIDDEN) binding!!.run {
            coordinator.removeView(appBar)
        }

        binding!!.recyclerView.run {
            // Every item gets 12 dp of bottom spacing by default.
            addItemDecoration(SectionItemDecoration(defaultItemDecoration = Padding(0, 0, 0, ViewUtils.dpToPx(12))))
            layoutManager = LinearLayoutManager(context)
            adapter = ContentBlockAdapter()
        }

        binding!!.toolbar.run {
            navigationIcon?.setTint(ContextColors.resolveColor(context, R.attr.navigationIconColor, -1))
            setNavigationOnClickListener(BackClickListener(this@ArticleFragment))
        }

        // Observes with the view's lifecycle owner rather than the fragment's, which matches the
        // lifetime of binding.
        ViewUtils.observe(viewModel.viewState, viewLifecycleOwner, ViewStateRenderer(this))

        // A swipe repeats the same fetch; of the code here, only showError turns the spinner off.
        binding!!.refreshLayout.setOnRefreshListener {
            loadArticle()
        }

        // Runs each time the view is created, after the observer is registered.
        loadArticle()
    }

    companion object {
        private const val ARTICLE_ID = "articleId"
        private const val CLIENT_ID = "clientId"
        private const val LANGUAGE = "language"
        private const val TOOLBAR_STATE_KEY = "TOOLBAR_STATE_KEY"

        /**
         * The arguments go in a Bundle so they are restored when the system recreates the
         * fragment.
         */
        fun newInstance(
            articleId: String,
            clientId: String,
            language: String?,
            toolbarState: ToolbarState
        ) = ArticleFragment().also {
            it.arguments = Bundle().apply {
                putString(ARTICLE_ID, articleId)
                putString(CLIENT_ID, clientId)
                putString(LANGUAGE, language)
                putSerializable(TOOLBAR_STATE_KEY, toolbarState)
            }
        }
    }

    /**
     * Stored with putSerializable, which works because Kotlin enums are Serializable.
     */
    enum class ToolbarState {
        HERO,
        STANDARD,
        HIDDEN
    }
}
