/*
 * As a suspend (ViewEvent) -> Unit it can be handed to any collector of events, and each event
 * maps to one activity action.
 */
package shared.launcher.main

import com.dalrelia.EcbCricket.MainActivity
import ui.main.viewmodel.MainActivityViewModel.ViewEvent

/**
 * Acts on the main view model's one-off view events.
 */
class EventCollector(private val activity: MainActivity) : suspend (ViewEvent) -> Unit {
    override suspend fun invoke(event: ViewEvent) {
        when (event) {
            ViewEvent.ShowFdpConsent -> activity.getConsentDialog().show()
        }
    }
}
