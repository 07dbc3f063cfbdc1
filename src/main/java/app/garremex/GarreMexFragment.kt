/*
 * Hosts a match centre screen for one cricket fixture, chosen by the matchId argument. onCreate
 * takes collaborators from the application component. onViewCreated creates the fixture view
 * model, attaches observers for the fixture and the live coverage state, starts the live coverage
 * request and then asks for the fixture to load. Views are looked up through findCachedView, whose
 * cache is cleared when the view is destroyed or resources are released. The options menu adds or
 * removes a notification registration for the loaded fixture in SportsNotifier, and
 * updateNotificationIcon keeps the menu icon in step with that store.
 */
package app.garremex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import app.navigation.BackAwareFragment
import app.cricket.overview.LiveMatchFragment
import app.cricket.overview.GarreMexOverviewFragment
import app.cricket.scorecard.ScorecardFragment
import app.videos.list.VideosConfig
import app.videos.list.VideosListFragment
import com.google.android.material.tabs.TabLayout
import com.cysanix.ecb.App
import com.cysanix.ecb.common.FixtureView
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierRegistration
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus
import com.dalrelia.EcbCricket.R
import common.extensions.asDate
import app.core.util.observeWith as observeChanges
import common.util.retryWithDelay
import app.ui.extensions.updateToolbar
import app.alerts.AnalyticsTracker
import app.alerts.NavigationEventBus
import app.alerts.SavedStateViewModel
import app.alerts.SchedulerProvider
import app.cricket.fixtures2.CricketViewModels
import app.cricket.fixtures.viewmodel.CricketFixtureViewModel
import app.di.AppComponentImpl
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.Date
import app.tracking.event.Screen
import app.notifier.sports.storage.NotifierStore as SportsNotifier

/**
 * Registers itself as a global layout listener so the pager and empty view get their heights once
 * a layout pass has given real sizes.
 */
class GarreMexFragment : BackAwareFragment(), ViewTreeObserver.OnGlobalLayoutListener {
    private lateinit var rxSchedulers: SchedulerProvider
    lateinit var navigationEventBus: NavigationEventBus
    private lateinit var fixtureViewModel: CricketFixtureViewModel
    private lateinit var viewModelFactory: GarreMexViewModelFactory
    private lateinit var tracking: AnalyticsTracker

    /**
     * Holds the pager position saved in onPause under PAGER_POS, scoped to this fragment by
     * viewModels().
     */
    val pagerViewModel: SavedStateViewModel by viewModels()

    /**
     * Created lazily on first access with viewModelFactory, so onCreate must assign the factory
     * before anything reads viewModel.
     */
    private val viewModel: GarreMexViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Throws IllegalArgumentException only when arguments is null; a bundle without the key yields
     * 0, the Bundle.getInt default.
     */
    val matchId by lazy {
        requireNotNull(arguments?.getInt("matchId"))
    }

    /**
     * While null, updateNotificationIcon and the notification toggle in onOptionsItemSelected do
     * nothing.
     */
    var fixture: CricketFixture? = null
    /**
     * Set in onCreateOptionsMenu; before the menu exists, the safe calls skip icon and visibility
     * updates.
     */
    private var notificationItem: MenuItem? = null
    var tabsAdapter: TabsAdapter? = null

    var initialised: Boolean = true

    /**
     * Shows the enabled icon when SportsNotifier has a registration for the fixture id as a
     * string, otherwise the disabled one, and hides the item once the fixture status is RESULT.
     */
    fun updateNotificationIcon() {
        fixture?.let { fixture ->
            if (SportsNotifier.hasRegistrationFor(fixture.id.toString())) {
                notificationItem?.setIcon(R.drawable.ic_match_centre_notifications_enabled)
            } else {
                notificationItem?.setIcon(R.drawable.ic_match_centre_notifications_disabled)
            }
            notificationItem?.isVisible = fixture.status != CricketFixtureStatus.RESULT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (((requireActivity().application) as App).appComponent as AppComponentImpl).apply {
            rxSchedulers = sessionStateProvider.get()
            navigationEventBus = appConfigProvider.get()
            viewModelFactory = fixturesComponent()
            tracking = eventTrackerWrapperProvider.get()
        }
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.match_centre_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)

        notificationItem = menu.findItem(R.id.menu_fixture_notification)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_match_centre, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops references to views of the destroyed hierarchy so that a recreated view is looked
        // up afresh.
        viewCache?.clear()
    }

    /**
     * Called by the view tree after a layout pass; for example a scroll view of 1800 px with tabs
     * of 120 px gives the pager 1680 px. The !! lookups throw if the scroll view, tabs or fixture
     * header are absent while the view being sized is present.
     */
    override fun onGlobalLayout() {
        // Sizes the view pager to the scroll view's height below the tabs, and the empty view
        // to the scroll view's height below the fixture header.
        findCachedView<ViewPager>(R.id.match_centre_view_pager)?.layoutParams?.apply {
            val scroll = findCachedView<ScrollView>(R.id.match_centre_scroll)!!
            val tabs = findCachedView<TabLayout>(R.id.match_centre_tabs)!!
            height = scroll.height - tabs.height
        }

        findCachedView<View>(R.id.match_centre_empty)?.layoutParams?.apply {
            val scroll = findCachedView<ScrollView>(R.id.match_centre_scroll)!!
            val garreMex = findCachedView<FixtureView>(R.id.match_centre)!!
            height = scroll.height - garreMex.height
        }

        // Removing the listener limits the sizing to one pass per registration, so later layouts
        // do not apply it again.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_fixture_notification -> {
                fixture?.let { fixture ->
                    if (SportsNotifier.hasRegistrationFor(fixture.id.toString())) {
                        // Built only to get the tag this fixture's registration carries; a null
                        // fixture date falls back to the current time.
                        val registration = SportsNotifierRegistration.fromCricketFixture(
                            fixture.id.toString(),
                            fixture.date?.asDate() ?: Date()
                        )

                        // Removes the first stored registration with the same tag, if there is
                        // one, and writes the list back.
                        SportsNotifier.getRegistrations()
                            .toMutableList()
                            .also { list ->
                                list.indexOfFirst { it.tag == registration.tag }
                                    .takeIf { it > -1 }
                                    ?.also(list::removeAt)
                            }
                            .also(SportsNotifier::saveRegistrations)

                        // Event value 0.0 records switching notifications off, and 1.0 below
                        // records switching them on.
                        tracking.trackEvent(
                            "notifications",
                            "button_pressed",
                            "${fixture.homeTeam?.name} Vs ${fixture.awayTeam?.name}",
                            fixture.id.toString(),
                            eventValue = 0.0
                        )
                    } else {
                        val registration = SportsNotifierRegistration.fromCricketFixture(
                            fixture.id.toString(),
                            fixture.date?.asDate() ?: Date()
                        )

                        // Appends the registration only when no stored entry has its tag, so
                        // repeated taps do not duplicate it.
                        SportsNotifier.getRegistrations()
                            .toMutableList()
                            .also { list ->
                                if (!list.any { it.tag == registration.tag }) {
                                    list.add(registration)
                                }
                            }
                            .also(SportsNotifier::saveRegistrations)

                        tracking.trackEvent(
                            "notifications",
                            "button_pressed",
                            "${fixture.homeTeam?.name} Vs ${fixture.awayTeam?.name}",
                            fixture.id.toString(),
                            eventValue = 1.0
                        )
                    }

                    // Refreshes the icon from the store that was just written.
                    updateNotificationIcon()
                }
            }
        }
        // Returns the superclass result even for the handled notification item.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Stores the pager's current page under PAGER_POS; the !! throws if the pager view cannot
        // be found.
        with(pagerViewModel.savedStateHandle) {
            findCachedView<ViewPager>(R.id.match_centre_view_pager)!!.apply {
                set("PAGER_POS", currentItem)
            }
        }

        // Hidden while paused; onResume calls updateNotificationIcon, which shows it again unless
        // the fixture has a RESULT status.
        notificationItem?.isVisible = false
    }

    override fun onResume() {
        super.onResume()
        updateNotificationIcon()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(CricketViewModels) {
            createFixturesViewModel(
                this@GarreMexFragment,
                rxSchedulers.ioScheduler(),
                rxSchedulers.mainScheduler()
            )
        }.also { viewModel ->
            fixtureViewModel = viewModel
            // Bound to viewLifecycleOwner, so the observer stops with the view rather than with
            // the fragment.
            viewModel.fixture.observeChanges(viewLifecycleOwner, FixtureObserver(this))

            // onGlobalLayout does the sizing because view heights are zero until the first layout.
            view.viewTreeObserver.addOnGlobalLayoutListener(this)

            // Inside run, this is the GarreMexViewModel; this.viewModel is needed because the
            // lambda parameter viewModel names the fixture view model.
            this.viewModel.run {
                val categoryId = getString(R.string.live_coverage_category_id)
                val clientId = getString(R.string.bridge_client_id)

                val liveCoverageCall = authenticateCall()
                    .flatMap(TokenArticlesMapper(this, clientId, categoryId))

                // Runs on the io scheduler, delivers on main and retries through retryWithDelay;
                // its disposable joins the view model's disposables, so the view model holds it
                // rather than the view.
                Observable.create(SingleObservable(liveCoverageCall))
                    .retryWithDelay()
                    .subscribeOn(rxSchedulers.ioScheduler())
                    .observeOn(rxSchedulers.mainScheduler())
                    .subscribeBy(
                        onError = ErrorLogger,
                        onNext = ContentLoadedHandler(this)
                    )
                    .addTo(disposables)
            }
        }

        viewModel.state.observeChanges(
            viewLifecycleOwner,
            LiveCoverageObserver(this)
        )

        getString(R.string.match_centre_title).also { title ->
            updateToolbar(title, showBackButton = true)
        }

        // Called last, after both observers are attached, so results from the load reach them.
        fixtureViewModel.loadFixture(matchId, true)
    }

    override fun releaseResources() {
        viewCache?.clear()
    }

    /**
     * Created on the first findCachedView call; it is cleared, not set back to null, when the view
     * goes away.
     */
    private var viewCache: HashMap<Int, View?>? = null

    // Looks a view up in the fragment's root view and caches it by id.
    @Suppress("UNCHECKED_CAST")
    fun <T : View> findCachedView(id: Int): T? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var cachedView = viewCache?.get(id)
        // A lookup that found nothing is stored as null, so the next call searches the root again.
        if (cachedView == null) {
            // Before onCreateView or after onDestroyView there is no root, so null is returned and
            // nothing is cached.
            val root = view ?: return null
            cachedView = root.findViewById<View>(id)
            viewCache?.put(id, cachedView)
        }
        // The cast is unchecked; a wrong T fails with ClassCastException where the caller uses the
        // result.
        return cachedView as T?
    }

    /**
     * Builds a title and fragment pair for each candidate tab at construction, on the enclosing
     * fragment's childFragmentManager. getCount reads fragments, which starts empty, so the pager
     * shows no pages until pairs are added to it.
     */
    inner class TabsAdapter : FragmentStatePagerAdapter(childFragmentManager) {
        val preMatchFragment = getString(R.string.match_centre_tab_pre_match) to GarreMexOverviewFragment()
        val overviewFragment = getString(R.string.match_centre_tab_overview) to GarreMexOverviewFragment()
        /**
         * The live tab receives the match id as a string under MATCH_ID.
         */
        val liveFragment = getString(R.string.match_centre_tab_live) to LiveMatchFragment().apply {
            arguments = bundleOf("MATCH_ID" to this@GarreMexFragment.matchId.toString())
        }
        val scorecardFragment = getString(R.string.match_centre_tab_scorecard) to ScorecardFragment()
        /**
         * For matchId 123 the linked id is OPTA_CRICKET_MATCH:123.
         */
        val videoFragment = getString(R.string.match_centre_tab_video) to VideosListFragment.newInstance(VideosConfig(linkedIds = "OPTA_CRICKET_MATCH:${matchId}", tags = listOf("video-feed")), true)

        var screens: MutableList<Screen> = mutableListOf()

        val fragments: MutableList<Pair<String, Fragment>> = mutableListOf()

        override fun getCount(): Int = fragments.size

        override fun getItem(position: Int): Fragment = fragments[position].second

        override fun getPageTitle(position: Int): CharSequence = fragments[position].first
    }

    companion object Tabs {
        private const val defaultIndex = 0
    }
}
