/*
 * Reacts to login status values from the view model's subscription. StartState posts an
 * AuthenticatedEvent to the view model's live data; every other state is ignored.
 */
package app.alerts

import app.core.event.Event

internal class AuthStatusHandler(
    private val loginViewModel: LoginViewModel
) : (LoginState) -> Unit {

    override fun invoke(authStatus: LoginState) {
        when (authStatus) {
            LoginState.StartState -> {
                loginViewModel.mutableState.setValue(
                    Event(LoginViewModel.LoginEvent.AuthenticatedEvent)
                )
            }
            LoginState.ClearedState -> {}
            LoginState.LoginResult.ResultSuccess -> {}
            LoginState.LoginResult.ResultFailure -> {}
        }
    }
}
