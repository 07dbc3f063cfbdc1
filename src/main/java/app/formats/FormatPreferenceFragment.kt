/*
 * Shows a two-column grid of formats that the user can select, both during onboarding and as a
 * settings screen. The onboarding flag controls the step indicator, the skip button and the next
 * button's label. onCreate builds the view model factory and the tracker from the app component,
 * and the lazy view model needs these to exist first. Each state emission sets the spinner, next
 * button and error views, then rebuilds the adapter items. Clicking an item toggles its selection
 * in the view model state, with at most four selected. Events come back as snackbars shown over
 * the list.
 */
package app.formats

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import app.core.event.Event
import app.core.event.EventObserver
import app.core.replaceItem
import app.core.ui.recycler.SpacingItemDecoration
import app.core.util.setVisible
import app.di.AppComponentImpl
import app.ui.utils.ViewUtils.dpToPx
import app.ui.utils.ViewUtils.singleFromCallable
import app.utils.showSnackbar
import com.belralin.icutils.utils.lifecycleDisposable
import com.cysanix.ecb.App
import com.cysanix.network.core.resource.transformData
import com.dalrelia.EcbCricket.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy
import unnamed.PreferenceClickListener

class FormatPreferenceFragment : Fragment() {

    companion object {
        private const val IS_ONBOARDING_KEY = "IS_ONBOARDING_KEY"
        /**
         * The flag is stored in the fragment arguments and is read back later through
         * isOnboarding.
         */
        fun newInstance(isOnboarding: Boolean): FormatPreferenceFragment {
            return FormatPreferenceFragment().apply {
                arguments = bundleOf(IS_ONBOARDING_KEY to isOnboarding)
            }
        }
    }

    /**
     * requireNotNull throws only when arguments is null; if the bundle exists but lacks the key,
     * getBoolean returns false.
     */
    val isOnboarding: Boolean by lazy {
        requireNotNull(arguments?.getBoolean(IS_ONBOARDING_KEY))
    }

    lateinit var viewModelFactory: FormatsViewModelFactory
    lateinit var tracking: AnalyticsTracker
    /**
     * The factory is read only on first access, so viewModelFactory must be assigned before
     * anything touches viewModel.
     */
    val viewModel: FormatsViewModel by viewModels { viewModelFactory }
    private val disposables: CompositeDisposable by lifecycleDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = requireActivity().application.let { it as App }.appComponent
        component as AppComponentImpl // Cast to the impl class to reach its providers

        // Both viewModelFactory and tracking are assigned before super.onCreate, so they exist
        // before any later callback reads viewModel or tracking.
        viewModelFactory = FormatsViewModelFactory(
            navigator = component.appConfigProvider.get(),
            preferencesDataSource = component.preferencesDataSourceProvider.get(),
            rxSchedulers = component.sessionStateProvider.get(),
            oktaHelper = component.trackedViewModelProvider.get()
        )
        tracking = component.eventTrackerWrapperProvider.get()

        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_preference, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Formats load on resume while nothing has loaded or the last load failed, so unsaved
        // selections stay.
        if (viewModel.currentState().formatOptions?.isError != false) viewModel.loadFormats()
        // sectionName is "onboarding" only in the onboarding flow and null in settings.
        tracking.trackScreenView(
            screenName = "Favourite Format",
            activity = requireActivity(),
            sectionName = if (isOnboarding) "onboarding" else null
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<TextView>(R.id.heading).setText(R.string.formats_preference_heading)

        view.findViewById<ImageView>(R.id.indicator_image)
            .apply {
                // The step indicator appears only during onboarding.
                setVisible(isOnboarding)
                setImageResource(R.drawable.onboarding_indicator_3)
            }

        view.findViewById<Button>(R.id.skip_button)
            .setVisible(isOnboarding, shouldAnimate = false)

        // The back, skip and next buttons use the same listener type, told apart by the integer
        // passed with the fragment.
        view.findViewById<ImageButton>(R.id.back_button)
            .setOnClickListener(PreferenceClickListener(1, this))
        view.findViewById<Button>(R.id.skip_button)
            .setOnClickListener(PreferenceClickListener(2, this))
        view.findViewById<Button>(R.id.next_button)
            .apply {
                // The same button reads as "next" during onboarding and "save changes" in
                // settings.
                setText(if (isOnboarding) R.string.formats_preference_next else R.string.formats_preference_save_changes)
                setOnClickListener(PreferenceClickListener(0, this@FormatPreferenceFragment))
            }

        // This one adapter is captured by the state observer below and receives every rebuilt
        // list.
        val adapter = FormatPreferenceAdapter()

        view.findViewById<RecyclerView>(R.id.recyclerview)
            .let {
                // A span count of 2 gives the two-column grid, with 8 dp spacing added by the
                // decoration.
                it.layoutManager = GridLayoutManager(it.context, 2)
                it.adapter = adapter
                (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
                it.addItemDecoration(SpacingItemDecoration(dpToPx(8)))
            }

        // Every emission resets all three visibilities, so no earlier state's views stay shown.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            requireView().findViewById<ProgressBar>(R.id.loading_spinner)
                .setVisible(state.formatOptions?.isLoading ?: false, shouldAnimate = false)

            // The next button shows only after a successful load, so it cannot be pressed while
            // loading or in the error state.
            requireView().findViewById<Button>(R.id.next_button)
                .setVisible(state.formatOptions?.isSuccess ?: false, shouldAnimate = false)

            requireView().findViewById<Group>(R.id.error_state_group)
                .setVisible(state.formatOptions?.isError ?: false, shouldAnimate = false)

            if (state.formatOptions?.isError ?: false) {
                // A NoNetworkException selects the network heading, description and "refresh"
                // label. Any other error selects the generic texts and "try again".
                val isNetworkError = state.formatOptions?.error is NoNetworkException
                val headingResId = if (isNetworkError) {
                    R.string.formats_preference_error_network_heading
                } else {
                    R.string.formats_preference_error_generic_heading
                }
                val descriptionResId = if (isNetworkError) {
                    R.string.formats_preference_error_network_description
                } else {
                    R.string.formats_preference_error_generic_description
                }
                val buttonTextResId = if (isNetworkError) R.string.refresh else R.string.try_again

                requireView().findViewById<TextView>(R.id.error_heading).setText(headingResId)
                requireView().findViewById<TextView>(R.id.error_description)
                    .setText(descriptionResId)
                requireView().findViewById<Button>(R.id.error_button).apply {
                    setText(buttonTextResId)
                    // The retry click listener is set again on each error emission and reloads the
                    // formats.
                    setOnClickListener {
                        viewModel.loadFormats()
                    }
                }
            }

            // Subscribe with an adapter data observable that updates from the view model state
            val adapterDataObservable = singleFromCallable {
                // The click handler reads currentState() at click time, not the captured state, so
                // a toggle applies to the latest selections.
                val onItemClick: (FormatPreferenceItem) -> Unit = { formatItem ->
                    // If checked over limit show limit error. Else update view model state
                    val prevItem = viewModel.currentState()
                        .formatOptions
                        ?.data
                        ?.find { formatItem.id == it.data.id }

                    if (prevItem != null) {
                        // Only the selected flag flips. The format data is kept as it is.
                        val updatedItem = prevItem
                            // Toggle the selected boolean
                            .let { it.copy(selected = !it.selected) }
                        // The toggled item takes the place of its entry in the current list.
                        // options is non-null here because prevItem was found in that list.
                        val options = viewModel.currentState().formatOptions?.data
                            ?.replaceItem(updatedItem, SameIdPredicate(updatedItem))
                        // The elvis binds tighter than <=. For example, with four already
                        // selected, tapping an unselected item counts 5, so the limit event is
                        // raised. Tapping a selected item counts 3, so the state is updated.
                        if (options?.filter { it.selected }?.count() ?: 0 <= 4) {
                            // A new ViewState is built holding only the format options rebuilt
                            // from the toggled list.
                            viewModel.mutableState.value =
                                FormatsViewModel.ViewState(
                                    viewModel.currentState().formatOptions
                                        ?.transformData(ReturnListFunction(options.orEmpty()))
                                )
                        } else {
                            // The limit of 4 travels with the event and is inserted into the
                            // snackbar message.
                            viewModel.mutableEvents.value =
                                Event(FormatsViewModel.FormatError.MaxFormatsSelected(4))
                        }
                    }
                }
                (state.formatOptions?.data ?: emptyList()).map { item ->
                    FormatPreferenceAdapter.Item(item.data, item.selected) { onItemClick(item.data) }
                }
            }

            // Errors go to ErrorLogger. A successful result replaces the adapter's list.
            val disposable = adapterDataObservable.subscribeBy(
                onError = ErrorLogger,
                onSuccess = { adapter.submitList(it) }
            )

            // Each state emission adds one more disposable to the same composite.
            disposables.add(disposable)
        }

        viewModel.events.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is FormatsViewModel.FormatError.MaxFormatsSelected -> {
                    // The snackbar is shown on the list view, with the allowed count inserted into
                    // the message.
                    showSnackbar(
                        getString(R.string.formats_max_selected_message, it.count),
                        requireView().findViewById<RecyclerView>(R.id.recyclerview)
                    )
                }
                is FormatsViewModel.FormatError.Idle -> {
                    // An Idle event shows the save-error message.
                    showSnackbar(
                        getString(R.string.formats_save_error_message),
                        requireView().findViewById<RecyclerView>(R.id.recyclerview)
                    )
                }
            }
        })
    }
}
