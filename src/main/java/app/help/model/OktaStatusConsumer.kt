/*
 * Turns statuses from the auth status stream into one-shot menu LoginState events. Each login
 * result kind maps to one menu state, and any other status, null included, posts nothing.
 */
package app.help.model

import app.alerts.LoginState
import app.core.event.Event

class OktaStatusConsumer(
        private val viewModel: MenuViewModel
) : (LoginState?) -> Unit {

    override fun invoke(loginState: LoginState?) {
        when (loginState) {
            is LoginState.LoginResult.ResultSuccess -> {
                viewModel.mutableLoginEvents.value = Event(MenuViewModel.LoginState.GeneralError)
            }
            is LoginState.LoginResult.ResultFailure -> {
                viewModel.mutableLoginEvents.value = Event(MenuViewModel.LoginState.BrowserError)
            }
            else -> Unit
        }
    }
}
