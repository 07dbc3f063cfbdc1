/*
 * Shows a screen for choosing favourite international teams, either during onboarding or outside
 * it, based on a flag passed through arguments. onCreate builds the view model factory and the
 * tracker from the app component, and it must run before viewModel is first read. onViewCreated
 * wires the buttons, a search dropdown and a two-column grid, then fills both adapters and the
 * loading, error and content views from each viewState emission. Team clicks in either list go to
 * toggleTeamSelection, while one-off view model events show snackbars. Each resume refetches the
 * teams and logs a screen view.
 */
package app.preference.internationalteams

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.alerts.AnalyticsTracker
import app.alerts.NoNetworkException
import app.core.event.EventObserver
import app.core.ui.recycler.SpacingItemDecoration
import app.di.AppComponentImpl
import app.teams.preference.ItemSelectAction
import app.teams.preference.TeamPreferenceItem
import app.teams.preference.TeamPreferenceAdapter
import app.teams.preference.TeamPreferenceArrayAdapter
import app.ui.utils.ViewUtils.singleFromCallable
import app.core.util.dpToPx
import app.core.util.observeWith
import app.core.util.setVisible
import app.utils.showSnackbar
import com.google.android.material.textfield.TextInputLayout
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.ecb.App
import com.cysanix.network.core.resource.isError
import com.cysanix.network.core.resource.isLoading
import com.cysanix.network.core.resource.isSuccess
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import unnamed.InternationalTeamClick

/** UI for a fragment which allows a user to select their favourite international teams. */
class InternationalTeamsFragment : Fragment() {

    /**
     * Both fields are assigned in onCreate from the app component, and reading either one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var tracking: AnalyticsTracker

    /**
     * The view model is scoped to this fragment and created on first access with viewModelFactory,
     * so nothing may read it before onCreate has assigned the factory.
     */
    val viewModel: TeamPreferencesViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Holds the grid-building subscriptions added in the viewState observer so they can be
     * disposed together.
     */
    private val disposables by lifecycleDisposable()

    /**
     * Throws IllegalArgumentException if the fragment has no arguments; if arguments exist but
     * lack the key, getBoolean yields false.
     */
    val isOnboarding by lazy {
        requireNotNull(arguments?.getBoolean(IS_ONBOARDING_KEY))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast to AppComponentImpl throws ClassCastException if the application's component is
        // another type; the providers below supply the factory's four dependencies.
        val component = (requireActivity().application as App).appComponent as AppComponentImpl
        viewModelFactory = ViewModelFactory(
            component.appConfigProvider.get(),
            component.preferencesDataSourceProvider.get(),
            component.sessionStateProvider.get(),
            component.trackedViewModelProvider.get(),
        )

        tracking = component.eventTrackerWrapperProvider.get()

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_preference, container, false)
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, not only on first creation, so coming back to the screen reloads
        // the team list.
        viewModel.fetchTeams()

        tracking.trackScreenView(
            screenName = "Favourite International Team",
            activity = requireActivity(),
            sectionName = if (isOnboarding) "onboarding" else null,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(requireView()) {
            findViewById<TextView>(R.id.heading).setText(R.string.international_teams_preference_heading)
            findViewById<ImageView>(R.id.indicator_image).run {
                setVisible(isOnboarding)
                setImageResource(R.drawable.onboarding_indicator_2)
            }
            findViewById<Button>(R.id.skip_button).setVisible(isOnboarding, false)

            findViewById<ImageButton>(R.id.back_button).setOnClickListener(InternationalTeamClick(1, this@InternationalTeamsFragment))
            findViewById<Button>(R.id.skip_button).setOnClickListener(InternationalTeamClick(2, this@InternationalTeamsFragment))
            findViewById<Button>(R.id.next_button).run {
                // The same button reads as next during onboarding and as save changes elsewhere,
                // while its click handler stays the same.
                setText(if (isOnboarding) R.string.international_teams_preference_next else R.string.international_teams_preference_save_changes)
                setOnClickListener(InternationalTeamClick(0, this@InternationalTeamsFragment))
            }

            // Both adapters start empty and are filled only by the viewState observer below.
            val recyclerAdapter = TeamPreferenceAdapter()

            val searchAdapter = TeamPreferenceArrayAdapter(
                context = requireContext(),
                layoutResId = R.layout.search_item,
                emptyStateText = getString(R.string.teams_search_empty_text),
            )

            findViewById<AutoCompleteTextView>(R.id.search_field).apply {
                setAdapter(searchAdapter)
                onItemClickListener = AutoCompleteItemClickListener(this@InternationalTeamsFragment, searchAdapter)
            }

            // Lays items out in two columns with 8 dp gaps. Change animations are turned off so
            // that rebinding an item whose selection flipped does not cross-fade, and the cast
            // throws if the item animator is not a SimpleItemAnimator.
            findViewById<RecyclerView>(R.id.recyclerview).run {
                layoutManager = GridLayoutManager(context, 2)
                adapter = recyclerAdapter
                (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

                val gapSpacing = 8.dpToPx()
                addItemDecoration(
                    SpacingItemDecoration(gapSpacing),
                )
            }

            // Each emission recomputes every view from teamOptions. When teamOptions is null, all
            // four views below are hidden because each check compares with true. For example, a
            // loading resource shows only the spinner, and a success resource shows the next
            // button and the search field.
            viewModel.viewState.observeWith(viewLifecycleOwner) { state ->
                findViewById<ProgressBar>(R.id.loading_spinner).setVisible(
                    state.teamOptions?.isLoading() == true, false)

                findViewById<Button>(R.id.next_button).setVisible(
                    state.teamOptions?.isSuccess() == true, false)

                findViewById<TextInputLayout>(R.id.search_layout).setVisible(
                    state.teamOptions?.isSuccess() == true, false)

                findViewById<Group>(R.id.error_state_group).setVisible(
                    state.teamOptions?.isError() == true, false)

                // A NoNetworkException selects the network heading, description and refresh label;
                // any other error selects the generic texts and try again. The retry listener is
                // replaced on every error emission.
                if (state.teamOptions?.isError() == true) {
                    val noNetworkError = state.teamOptions!!.error is NoNetworkException
                    val errorHeadingText = if (noNetworkError) {
                        R.string.international_teams_preference_error_network_heading
                    } else {
                        R.string.international_teams_preference_error_generic_heading
                    }
                    val errorDescriptionText = if (noNetworkError) {
                        R.string.international_teams_preference_error_network_description
                    } else {
                        R.string.international_teams_preference_error_generic_description
                    }
                    val errorRetryText = if (noNetworkError) {
                        R.string.refresh
                    } else {
                        R.string.try_again
                    }

                    findViewById<TextView>(R.id.error_heading).setText(errorHeadingText)
                    findViewById<TextView>(R.id.error_description).setText(errorDescriptionText)

                    findViewById<Button>(R.id.error_button).run {
                        setText(errorRetryText)
                        setOnClickListener(ErrorRetryClickListener(this@InternationalTeamsFragment, errorRetryText))
                    }
                }

                // Null teamOptions or null data gives an empty list, which clears the search
                // suggestions.
                val teamsData = state.teamOptions?.data.orEmpty()

                searchAdapter.allItems = teamsData

                // Drops suggestions filtered from the previous list, since
                // AutoCompleteItemClickListener indexes visibleItems by position and the list must
                // not keep entries from an older team list.
                searchAdapter.visibleItems = emptyList()
                searchAdapter.notifyDataSetChanged()

                // Build the grid items from the team options and hand them to the recycler adapter
                singleFromCallable {
                    // Each grid item carries an ItemSelectAction that routes a click back to
                    // toggleTeamSelection, the same call the search dropdown makes.
                    val teamPreferenceItems = state.teamOptions?.data.orEmpty()
                    val onItemClick = { team: TeamPreferenceItem -> viewModel.toggleTeamSelection(team) }
                    teamPreferenceItems.map { itemModel ->
                        TeamPreferenceAdapter.Item(
                            data = itemModel.data,
                            selected = itemModel.selected,
                            onClickAction = ItemSelectAction(itemModel, onItemClick),
                        )
                    }
                }
                    .subscribeBy(Timber::e) {
                        // Errors while building the list are logged through Timber instead of
                        // reaching the adapter, and each emission adds one more subscription to
                        // disposables.
                        recyclerAdapter.submitList(it)
                    }
                    .addTo(disposables)
            }

            // Events arrive through EventObserver, and both cases show a snackbar anchored to the
            // grid.
            viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
                when (event) {
                    is TeamPreferencesViewModel.Event.MaxTeamsSelected -> {
                        // event.count is formatted into the maximum-selected message.
                        val message = getString(
                            R.string.international_teams_max_selected_message,
                            event.count,
                        )

                        showSnackbar(
                            message = message,
                            anchorView = findViewById(R.id.recyclerview),
                        )
                    }
                    is TeamPreferencesViewModel.Event.LoadFailed -> {
                        // A LoadFailed event shows the save error text.
                        val message = getString(R.string.international_teams_save_error_message)

                        showSnackbar(
                            message = message,
                            anchorView = findViewById(R.id.recyclerview),
                        )
                    }
                }
            })
        }
    }

    companion object Factory {
        private const val IS_ONBOARDING_KEY = "IS_ONBOARDING_KEY"

        /**
         * Stores the flag that isOnboarding reads; a fragment created without arguments makes that
         * property throw.
         */
        fun newInstance(isOnboarding: Boolean): InternationalTeamsFragment {
            return InternationalTeamsFragment().apply {
                arguments = bundleOf(IS_ONBOARDING_KEY to isOnboarding)
            }
        }
    }
}
