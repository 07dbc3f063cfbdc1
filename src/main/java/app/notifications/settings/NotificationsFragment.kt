/*
 * Builds a settings screen with one toggle row for each cricket alert. onCreate gets its
 * dependencies from the app component, starts alertStates with every alert off, then applies the
 * stored preferences through updateAlert. onViewCreated adds a row per alert, sorted by
 * AlertOrderComparator, just above the notificationsSettings row, and records each row in
 * alertViews. Flipping a row updates the view model and saves the enabled alerts to NotifierStore.
 * The alertStates observer then sets every row's switch to match.
 */
package app.notifications.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.alerts.AnalyticsTracker
import app.alerts.DismissState
import app.di.AppComponentImpl
import app.notifier.sports.storage.NotifierStore
import app.ui.extensions.updateToolbar
import app.ui.utils.ViewUtils
import com.google.android.material.switchmaterial.SwitchMaterial
import com.cysanix.ecb.App
import com.cysanix.ecb.ui.menu.MenuItemView
import com.cysanix.notification.sports.notifier.core.models.SportsNotifierCricketAlert
import com.dalrelia.EcbCricket.R

class NotificationsFragment : Fragment() {

    private lateinit var viewModelFactory: NotificationsViewModelFactory
    private lateinit var viewModel: NotificationsViewModel
    private lateinit var tracking: AnalyticsTracker

    /**
     * Links each alert to its row so the alertStates observer can find the switch to update; it is
     * filled in onViewCreated.
     */
    private val alertViews = mutableMapOf<SportsNotifierCricketAlert, MenuItemView>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val component = (requireActivity().application as App).appComponent as AppComponentImpl
        viewModelFactory = NotificationsViewModelFactory(component.appConfigProvider.get(), component.settingsStore())
        tracking = component.eventTrackerWrapperProvider.get()

        viewModel =
            ViewModelProvider(this, viewModelFactory)
                .get(NotificationsViewModel::class.java)

        // Every alert gets an entry first, so alerts with no stored preference still have a known
        // off state and a switch value.
        viewModel.alertStates.value = SportsNotifierCricketAlert.values().map {
            Pair(it, false)
        }.toMap()
        // Each updateAlert call here also writes the full current map back to the preferences.
        viewModel.notificationsPrefs.loadAlerts().forEach { viewModel.updateAlert(it.key, it.value) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_notifications, container, false)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        tracking.trackScreenView("Notifications", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val title = getString(R.string.notifications_title)

        updateToolbar(title, null, null)

        // Cricket
        var position = requireView().findViewById<LinearLayout>(R.id.content).indexOfChild(requireView().findViewById(R.id.notificationsSettings))
        SportsNotifierCricketAlert.values().sortedWith(AlertOrderComparator()).forEach { alert ->
            MenuItemView(requireContext())
                .apply {
                    // A name such as FOO_BAR is shown as Foo_bar; underscores stay as they are.
                    setTitle(alert.name.toLowerCase().capitalize(), null)
                    setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.menu_item_bg_light_grey))
                    setToggleListener {
                        viewModel.updateAlert(alert, it)
                        // Only the alerts that are switched on are saved; if alertStates has no
                        // value, nothing is saved.
                        viewModel.alertStates.value?.filter { it.value }?.map { it.key }?.let {
                            NotifierStore.saveAlerts(cricketAlerts = it)
                        }
                    }
                }.also {
                    it.layoutParams =
                        (LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)).apply {
                            // Only the top margin changes, to 8dp in pixels; the other margins
                            // keep their layout-param values.
                            setMargins(leftMargin, ViewUtils.dpToPx(8), rightMargin, bottomMargin)
                        }
                    requireView().findViewById<LinearLayout>(R.id.content).addView(it, position++)
                    alertViews[alert] = it
                }
        }

        // Tapping the settings row posts DismissState to the navigator.
        requireView().findViewById<MenuItemView>(R.id.notificationsSettings).setOnClickListener {
            viewModel.navigator.post(
                DismissState
            )
        }

        // Alerts that have no row in alertViews are skipped; each row that has one gets its switch
        // checked state and is enabled.
        viewModel.alertStates.observe(viewLifecycleOwner) { states ->
            states.forEach { state ->
                alertViews[state.key]?.apply {
                    findViewById<SwitchMaterial>(R.id.switch_end).apply {
                        isChecked = state.value
                        isEnabled = true
                    }
                }
            }
        }
    }
}
