package app.alerts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/**
 * ViewModel which can save it's state.
 */
class SavedStateViewModel(val savedStateHandle: SavedStateHandle) : ViewModel()
