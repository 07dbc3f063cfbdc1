/*
 * Shows the useful-links menu: onCreate wires dependencies from the app component, onViewCreated
 * renders the view model's items, and clicks post each item's navigation event to the view model's
 * navigator.
 */
package app.links.ui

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

class LinksFragment : MenuFragment() {

    /**
     * The lazy factory lambda reads viewModelFactory on first access, so viewModel must not be
     * used before onCreate sets it.
     */
    private val viewModel: LinksViewModel by viewModels { viewModelFactory }

    private lateinit var viewModelFactory: LinksViewModelFactory
    private lateinit var tracking: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = (requireActivity().application as App).appComponent as AppComponentImpl
        viewModelFactory = LinksViewModelFactory(component.appConfigProvider.get(), component.preferencesDataSourceProvider.get())

        tracking = component.eventTrackerWrapperProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: HelpItem) {
        // Text items must carry a navigation event, since the !! throws on null; other item types
        // ignore clicks.
        when (item) {
            is HelpItem.Text -> viewModel.navigator.post(item.navigationEvent!!)
            is HelpItem.TextRes -> viewModel.navigator.post(item.navigationEvent)
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()

        // Sent on every resume, so returning to this screen logs another view.
        tracking.trackScreenView(
            screenName = "Useful Links",
            activity = requireActivity()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.links_title)
        updateToolbar(title, showBackButton = true)

        val adapter = MenuAdapter()
        setupList(adapter)

        // Bound to the view lifecycle; LiveData delivers the current state at once, and init has
        // already filled it, so the list shows without waiting.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            showItems(adapter, state.items)
        }
    }

}
