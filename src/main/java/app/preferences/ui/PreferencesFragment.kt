/*
 * Preferences screen that lists menu rows from PreferencesViewModel and turns taps into navigation
 * events. Its dependencies come from the app's component in onCreate, and a screen view is tracked
 * on each resume. The view model state is observed for the life of the view, and each emission is
 * pushed into the MenuAdapter.
 */
package app.preferences.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.alerts.AnalyticsTracker
import app.di.AppComponentImpl
import app.help.model.HelpItem
import app.help.model.MenuAdapter
import app.help.model.MenuFragment
import app.ui.extensions.updateToolbar
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R

class PreferencesFragment : MenuFragment() {
    private val viewModel: PreferencesViewModel by viewModels { viewModelFactory }

    private lateinit var viewModelFactory: PreferencesViewModelFactory
    private lateinit var tracking: AnalyticsTracker

    override fun onMenuItemClick(item: HelpItem) {
        // Text rows post only when they carry a navigation event, and SimpleText rows ignore taps.
        when (item) {
            is HelpItem.Text -> item.navigationEvent?.let { viewModel.navigator.post(it) }
            is HelpItem.SimpleText -> Unit
            is HelpItem.TextRes -> viewModel.navigator.post(item.navigationEvent)
        }
    }

    /**
     * The viewModel delegate is lazy, so the factory must be assigned here, before the first
     * access in onViewCreated or onMenuItemClick.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ((requireActivity().application as App).component as AppComponentImpl).let {
            viewModelFactory = PreferencesViewModelFactory(it.appConfigProvider.get())
            tracking = it.eventTrackerWrapperProvider.get()
        }
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        tracking.trackScreenView(screenName = "Preferences", activity = requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateToolbar(title = getString(R.string.preferences_title), showBackButton = true)

        val adapter = MenuAdapter().also { setupList(it) }

        // The list is redrawn on every state emission, and the observer stops when the view is
        // destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            showItems(adapter, it.items)
        }
    }
}
