/*
 * Publishes a copy of the current state with the new login flag.
 */
package app.garremex

class LoggedInHandler(private val viewModel: GarreMexViewModel):(Boolean) -> Unit {
    override fun invoke(isLoggedIn: Boolean) {
        viewModel.mutableState.value = viewModel.currentState.copy(isLoggedIn = isLoggedIn)
    }
}
