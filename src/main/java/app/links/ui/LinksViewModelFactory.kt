/*
 * Creates a LinksViewModel from a navigator and a preferences source, ignoring modelClass; the
 * unchecked cast holds only when LinksViewModel is the class requested.
 */
package app.links.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.alerts.NavigationEventBus
import com.cysanix.ecb.data.preferences.PreferencesDataSource

class LinksViewModelFactory(
        private val navigator: NavigationEventBus,
        private val preferences: PreferencesDataSource
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LinksViewModel(navigator, preferences) as T
}
