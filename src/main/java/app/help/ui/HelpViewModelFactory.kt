/*
 * Creates a HelpViewModel with the given navigator for any requested class, casting it unchecked
 * to the requested type.
 */
package app.help.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus

class HelpViewModelFactory(
        private val navigator: NavigationEventBus
) : ViewModelProvider.Factory {

  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return HelpViewModel(navigator) as T
  }
}
