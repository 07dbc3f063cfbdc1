/*
 * A single process-wide LiveData holds the current AuthState, starting as LoggedOut.
 */
package shared.modules.main.data

import androidx.lifecycle.MutableLiveData

/** The user's sign-in state as the main screen reads it. */
sealed class AuthState

object LoggedIn : AuthState()

object LoggedOut : AuthState()

object AuthStateStore {
    val state = MutableLiveData<AuthState>(LoggedOut)
}
