/*
 * Turns Okta sign-in results into LoginState updates on the repository's statusSubject, using its
 * session client and event tracker as shared state. Sign-out clears the session and user identity,
 * authorization tags the user by the ID token's subject claim, and cancel or error report a
 * LoginResult.
 */
package app.alerts

import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.ResultCallback
import com.okta.oidc.util.AuthorizationException
import com.auth0.android.jwt.JWT
import timber.log.Timber

internal class AuthResultCallback(private val repository: OktaAuthRepository, private val onSignedIn: () -> Unit) : ResultCallback<AuthorizationStatus, AuthorizationException> {
    override fun onSuccess(status: AuthorizationStatus) {
        if (status == AuthorizationStatus.SIGNED_OUT) {
            repository.client.sessionClient.clear()
            repository.eventTracker.removeUserIdentity()
            repository.statusSubject.onNext(LoginState.ClearedState)
        } else if (status == AuthorizationStatus.AUTHORIZED) {
            val claims = repository.client.sessionClient.tokens
            val id = claims.idToken
            if (id != null) {
                // The identity is set only when both an ID token and its sub claim exist; sign-in
                // proceeds either way.
                JWT(id).getClaim("sub").asString()?.let { sub ->
                    repository.eventTracker.setUserIdentity(sub, "ecb-okta")
                }
            }
            // StartState goes out before onSignedIn runs; other statuses emit nothing.
            repository.statusSubject.onNext(LoginState.StartState)
            onSignedIn()
        }
    }

    override fun onCancel() {
        repository.statusSubject.onNext(LoginState.LoginResult.ResultSuccess)
    }

    override fun onError(error: String?, exception: AuthorizationException?) {
        Timber.e(exception)
        repository.statusSubject.onNext(
                if (exception?.errorDescription == "No compatible browser found") {
                    LoginState.LoginResult.ResultFailure
                } else {
                    LoginState.LoginResult.ResultSuccess
                }
        )
    }
}
