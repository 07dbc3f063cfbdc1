/*
 * Hosts the league tables screen: a standings table driven by a view model, plus a fading overlay
 * with a list of competition filters that opens from the toolbar filter item. When the view is
 * created, it picks the first filter with a compId as the current competition and asks the view
 * model to load it. Picking another filter updates competitionId, reloads, and closes the overlay
 * shortly after. competitionId is shared state that StandingsUpdateHandler reads to choose which
 * table to show from each emitted map.
 */
package app.standings

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.alerts.AnalyticsTracker
import app.alerts.SchedulerProvider
import app.core.ui.recycler.Padding
import app.core.ui.recycler.SectionItemDecoration
import app.di.AppComponentImpl
import app.navigation.BackAwareFragment
import app.startup.CricketFixtureFilters
import app.standings.config.StandingsConfig
import app.standings.viewmodel.StandingsViewModel
import app.standings.viewmodel.StandingsViewModelFactory
import app.ui.extensions.updateToolbar
import app.utils.dp
import app.core.util.observeWith
import app.utils.runDelayed
import com.cysanix.ecb.App
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureFilter
import com.dalrelia.EcbCricket.R

class StandingsFragment : BackAwareFragment() {

    private lateinit var standingsViewModel: StandingsViewModel
    var competitionId: Int = 0
    private lateinit var rxSchedulers: SchedulerProvider
    private lateinit var filterAdapter: FilterAdapter
    lateinit var tracking: AnalyticsTracker
    /**
     * Three-state overlay flag: false means hidden, true means fully shown, and null means an
     * animation is running, which makes toggleOverlay ignore calls until the animation finishes.
     */
    private var overlayShown: Boolean? = false

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * A back press closes an open overlay instead of leaving; while an animation runs (null), back
     * is allowed through.
     */
    override fun canGoBack(): Boolean {
        if (overlayShown == true) {
            toggleOverlay()
            return false
        }
        return true
    }

    fun toggleOverlay() {
        // A null animator when the flag is null drops a toggle requested mid-animation, so rapid
        // taps cannot start overlapping fades.
        val animator = when {
            (overlayShown == true) -> ValueAnimator.ofFloat(1.0f, 0.0f)
            (overlayShown == false) -> ValueAnimator.ofFloat(0.0f, 1.0f)
            else -> null
        }
        // Captured before the animation so the listeners know the direction, even though
        // overlayShown is set to null when it starts.
        val showing = overlayShown == false

        animator?.apply {
            duration = 600
            interpolator = AccelerateDecelerateInterpolator()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator?) {
                    if (showing) {
                        overlayShown = true
                    } else {
                        // Hiding only removes the views from layout once alpha has reached 0, so
                        // the whole fade-out stays visible.
                        view?.findViewById<ConstraintLayout>(R.id.standings_spinner_container)?.apply {
                            visibility = View.GONE
                        }
                        view?.findViewById<View>(R.id.standings_overlay_shadow)?.apply {
                            visibility = View.GONE
                        }
                        overlayShown = false
                    }
                }

                override fun onAnimationRepeat(animation: Animator?) {

                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                    overlayShown = null
                    if (showing) {
                        // The views must be visible before the first update frame, otherwise the
                        // fade-in from alpha 0 would not be seen.
                        view?.findViewById<ConstraintLayout>(R.id.standings_spinner_container)?.apply {
                            visibility = View.VISIBLE
                        }
                        view?.findViewById<View>(R.id.standings_overlay_shadow)?.apply {
                            visibility = View.VISIBLE
                            // Tapping the shadow outside the list closes the overlay; this
                            // listener is removed as soon as hiding begins.
                            setOnClickListener {
                                toggleOverlay()
                            }
                        }
                    } else {
                        view?.findViewById<View>(R.id.standings_overlay_shadow)?.apply {
                            setOnClickListener(null)
                        }
                    }
                }

            })

            // Both views share one alpha, for example 0.5 halfway through a 600 ms fade, eased in
            // and out by the interpolator.
            addUpdateListener { animation ->
                val value= animation.animatedValue as Float
                view?.findViewById<ConstraintLayout>(R.id.standings_spinner_container)?.apply {
                    alpha = value
                }
                view?.findViewById<View>(R.id.standings_overlay_shadow)?.apply {
                    alpha = value
                }
            }
            start()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Dependencies are pulled from the application component before super.onCreate, and the
        // view model factory needs StandingsConfig.service to be non-null, otherwise the !!
        // throws.
        val appComponent = (requireActivity().application as App).appComponent() as AppComponentImpl
        rxSchedulers = appComponent.sessionStateProvider.get()
        tracking = appComponent.eventTrackerWrapperProvider.get()
        super.onCreate(savedInstanceState)
        standingsViewModel = ViewModelProviders.of(this, StandingsViewModelFactory(StandingsConfig.service!!, rxSchedulers.ioScheduler(), rxSchedulers.mainScheduler())).get(StandingsViewModel::class.java)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater.apply {
            inflate(R.menu.tables_menu, menu)
        })
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tables, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tables_filter -> {
                toggleOverlay()
            }
        }
        // The filter item toggles the overlay but still defers to the superclass for the return
        // value.
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The options menu is only offered while the fragment is resumed, so the filter item is
        // withdrawn when it pauses.
        setHasOptionsMenu(false)
    }

    override fun onResume() {
        super.onResume()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateToolbar (title = getString(R.string.tables_title))

        // The adapter's taps are routed through FilterSelectHandler, which holds this fragment.
        filterAdapter = FilterAdapter(FilterSelectHandler(this))

        standingsViewModel.standingsLiveData.observeWith(viewLifecycleOwner, StandingsUpdateHandler(this))

        view.findViewById<RecyclerView>(R.id.standings_spinner).apply {
            layoutManager = LinearLayoutManager(requireContext())
            val defaultPadding = Padding(0, 0, 0, 2.dp)
            val decoration = SectionItemDecoration(defaultItemDecoration = defaultPadding)
            addItemDecoration(decoration)

            adapter = filterAdapter
        }

        val filters = CricketFixtureFilters.filters.filters

        // The default competition is the first filter carrying a compId; first throws if no filter
        // has one.
        competitionId = filters.first { it.compId != null }.compId!!.toInt()

        filterAdapter.filters = filters

        // competitionId is set before loading so that StandingsUpdateHandler looks up the matching
        // table when results arrive.
        standingsViewModel.loadStandings(listOf(competitionId))

    }

    /**
     * Handles a filter tap. Filters without a compId do nothing; otherwise it switches
     * competition, reloads, and closes the overlay 300 ms later through ToggleOverlayAction.
     */
    class FilterSelectHandler(val fragment: StandingsFragment) : ((CricketFixtureFilter) -> Unit) {
        override fun invoke(filter: CricketFixtureFilter) {
            filter.compId?.let {
                fragment.competitionId = it.toInt()
                fragment.standingsViewModel.loadStandings(listOf(it))
                runDelayed(300L, ToggleOverlayAction(this))
            }
        }
    }
}
