/*
 * Login status values: a start state, a cleared state and a success or failure result.
 */
package app.alerts

sealed class LoginState {
    object StartState : LoginState()
    object ClearedState : LoginState()

    sealed class LoginResult : LoginState() {
        object ResultSuccess : LoginResult()
        object ResultFailure : LoginResult()
    }
}
