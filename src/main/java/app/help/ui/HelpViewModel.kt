/*
 * Holds the help menu rows in LiveData, starting as an empty list. mutableState can be written by
 * callers, and state exposes the same object read-only.
 */
package app.help.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.alerts.NavigationEventBus
import app.core.DisposableViewModel
import app.help.model.HelpItem

class HelpViewModel(val navigator: NavigationEventBus) : DisposableViewModel() {

  val mutableState = MutableLiveData(ViewState())
  val state: LiveData<ViewState> = mutableState

  data class ViewState(val items: List<HelpItem> = emptyList())
}
