/*
 * Shows a screen for picking favourite domestic teams, used both during onboarding and later as a
 * settings screen, depending on a boolean argument. onCreate pulls dependencies from the app
 * component. onResume asks the view model to load teams, and onViewCreated binds the views and
 * observes the results. Each view-state emission toggles the loading, content and error views and
 * refills both the search dropdown and the two-column grid. Picks from either the dropdown or the
 * grid go through viewModel.toggleTeam, and one-off view-model events surface as snackbars
 * anchored to the grid.
 */
package app.preference.domesticteams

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
import app.teams.preference.TeamPreferenceAdapter
import app.teams.preference.TeamPreferenceArrayAdapter
import app.teams.preference.ItemSelectAction
import com.google.android.material.textfield.TextInputLayout
import app.ui.utils.ViewUtils.singleFromCallable
import app.utils.dpToPxByDimen
import app.utils.hideKeyboard
import app.utils.showIf
import app.utils.showSnackbar
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.network.core.resource.isError
import com.cysanix.network.core.resource.isLoading
import com.cysanix.network.core.resource.isSuccess
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import unnamed.TeamFavouriteClick

class DomesticTeamsFragment : Fragment() {

    /**
     * The factory lambda reads viewModelFactory only when viewModel is first accessed, so nothing
     * may touch viewModel before onCreate assigns the factory; otherwise the lateinit access
     * throws.
     */
    val viewModel by viewModels<TeamPreferencesViewModel> { viewModelFactory }
    private lateinit var viewModelFactory: TeamPreferencesViewModelFactory

    lateinit var tracking: AnalyticsTracker
    private val disposables by lifecycleDisposable()

    /**
     * Bundle.getBoolean returns false for a missing key, so requireNotNull only fails when the
     * fragment has no arguments at all, which happens when it was created without newInstance.
     */
    val isOnboarding: Boolean by lazy {
        requireNotNull(arguments?.getBoolean("IS_ONBOARDING_KEY"))
    }

    /**
     * The factory and tracker are assigned before super.onCreate, so both fields are set before
     * any later lifecycle callback reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ((requireActivity().application as App).appComponent() as AppComponentImpl).run {
            viewModelFactory = TeamPreferencesViewModelFactory(
                appConfigProvider.get(),
                preferencesDataSourceProvider.get(),
                sessionStateProvider.get(),
                trackedViewModelProvider.get()
            )
            tracking = eventTrackerWrapperProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val rootView = inflater.inflate(R.layout.fragment_preference, container, false)

        return rootView
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back to the screen reloads the teams and logs
        // another screen view; sectionName is null outside onboarding.
        viewModel.loadTeams()
        tracking.trackScreenView(
            screenName = "Favourite Domestic Team",
            activity = requireActivity(),
            sectionName = if (isOnboarding) "onboarding" else null
        )

    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)

        requireView().findViewById<TextView>(R.id.heading).apply {
            setText(R.string.domestic_teams_preference_heading)
        }

        requireView().findViewById<ImageView>(R.id.indicator_image).run {
            showIf(isOnboarding)
            setImageResource(R.drawable.onboarding_indicator_1)
        }

        requireView().findViewById<Button>(R.id.skip_button).showIf(isOnboarding, false)
        // The shared click handler picks its action by index: 0 next, 1 back, 2 skip
        requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener(
            TeamFavouriteClick(1, this)
        )
        requireView().findViewById<Button>(R.id.skip_button).setOnClickListener(
            TeamFavouriteClick(2, this)
        )
        // The same button reads as a "next" step during onboarding and as "save changes"
        // otherwise; the shared handler with index 0 receives its clicks in both modes.
        requireView().findViewById<Button>(R.id.next_button).run {
            setText(
                if (isOnboarding) R.string.domestic_teams_preference_next
                else R.string.domestic_teams_preference_save_changes
            )
            setOnClickListener(TeamFavouriteClick(0, this@DomesticTeamsFragment))
        }

        val adapter = TeamPreferenceAdapter()
        val searchAdapter = TeamPreferenceArrayAdapter(
            context = requireContext(), layoutResId = R.layout.search_item,
            emptyStateText = getString(R.string.teams_search_empty_text)
        )
        requireView().findViewById<AutoCompleteTextView>(R.id.search_field).apply {
            setAdapter(searchAdapter)
            // The position indexes visibleItems, the filtered list the dropdown is showing, not
            // allItems. After toggling, the query is cleared and the keyboard hidden so the
            // dropdown closes.
            setOnItemClickListener { _, _, position, _ ->
                val team = searchAdapter.visibleItems[position].data
                viewModel.toggleTeam(team)
                text = null
                this@DomesticTeamsFragment.hideKeyboard()
            }
        }

        requireView().findViewById<RecyclerView>(R.id.recyclerview).apply {
            // Two columns; the 8 dp spacing is converted to pixels before it is handed to the
            // decoration.
            layoutManager = GridLayoutManager(this.context, 2)
            this.adapter = adapter
            // Prevent items from blinking when updated
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            val verticalSpacing = 8
            val spacingPx = verticalSpacing.dpToPxByDimen()
            addItemDecoration(
                SpacingItemDecoration(spacingPx),
            )
        }

        // The observer runs for every state. A null teamOptions fails every check below, so the
        // spinner, next button, search field and error group are all passed false.
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            val teamsSelector = viewState.teamOptions

            requireView().findViewById<ProgressBar>(R.id.loading_spinner).showIf(
                teamsSelector?.isLoading() == true, false
            )
            requireView().findViewById<Button>(R.id.next_button).showIf(
                teamsSelector?.isSuccess() == true, false
            )
            requireView().findViewById<TextInputLayout>(R.id.search_layout).showIf(
                teamsSelector?.isSuccess() == true, false
            )
            requireView().findViewById<Group>(R.id.error_state_group).showIf(
                teamsSelector?.isError() == true, false
            )

            // Only the error branch rewrites the error texts. A NoNetworkException selects the
            // network heading, the network description and a "refresh" button. Any other error
            // gets the generic texts and "try again". Either way, the button calls loadTeams
            // again.
            if (teamsSelector?.isError() == true) {
                val isNetworkError = teamsSelector.error is NoNetworkException
                val headingStringRes = when {
                    isNetworkError -> R.string.domestic_teams_preference_error_network_heading
                    else -> R.string.domestic_teams_preference_error_generic_heading
                }
                val descriptionStringRes = when {
                    isNetworkError -> R.string.domestic_teams_preference_error_network_description
                    else -> R.string.domestic_teams_preference_error_generic_description
                }
                val buttonStringRes = when {
                    isNetworkError -> R.string.refresh
                    else -> R.string.try_again
                }
                requireView().findViewById<TextView>(R.id.error_heading).setText(headingStringRes)
                requireView().findViewById<TextView>(R.id.error_description)
                    .setText(descriptionStringRes)
                requireView().findViewById<Button>(R.id.error_button).run {
                    setText(buttonStringRes)
                    setOnClickListener { viewModel.loadTeams() }
                }
            }

            // With no state or no data this is an empty list, so the search items and the grid are
            // both emptied rather than left showing earlier teams.
            val teamsResult = teamsSelector?.data.orEmpty()
            with(searchAdapter) {
                allItems = teamsResult
                // visibleItems is reset along with allItems, so a dropdown position can never
                // point into a filtered list built from earlier data.
                visibleItems = emptyList()
                notifyDataSetChanged()
            }

            // The mapping runs inside a Single from singleFromCallable. A failure is only logged
            // through Timber, and the subscription is added to disposables.
            singleFromCallable {
                teamsResult.map {
                    TeamPreferenceAdapter.Item(
                        data = it.data,
                        selected = it.selected,
                        onClickAction = ItemSelectAction(it) { team ->
                            viewModel.toggleTeam(team)
                        }
                    )

                }
            }.subscribeBy(onError = Timber::e) { adapter.submitList(it) }
                .addTo(disposables)
        }

        // Events arrive wrapped for EventObserver. Only two kinds are handled here, and both show
        // a snackbar anchored to the grid.
        viewModel.events.observe(
            viewLifecycleOwner,
            EventObserver { event ->
                when (event) {
                    is TeamPreferencesViewModel.Event.MaxTeamsSelected -> {
                        // The event's count is formatted into the message, for example a count of
                        // 3 fills the string's placeholder with 3.
                        showSnackbar(
                            message = getString(
                                R.string.domestic_teams_max_selected_message,
                                event.count
                            ),
                            anchorView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
                        )
                    }

                    is TeamPreferencesViewModel.Event.LoadError -> {
                        showSnackbar(
                            message = getString(R.string.domestic_teams_save_error_message),
                            anchorView = requireView().findViewById<RecyclerView>(R.id.recyclerview)
                        )
                    }
                }
            }
        )
    }

    companion object Factory {
        /**
         * The IS_ONBOARDING_KEY argument is set only here, and isOnboarding reads it, so the
         * fragment should be created through this method.
         */
        fun newInstance(isOnboarding: Boolean): DomesticTeamsFragment {
            return DomesticTeamsFragment().apply {
                arguments = bundleOf(Pair("IS_ONBOARDING_KEY", isOnboarding))
            }
        }
    }
}
