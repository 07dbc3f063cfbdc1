/*
 * Wraps an Okta WebAuthClient as Rx streams for tokens, user details and login state.
 * statusSubject is shared with AuthResultCallback, which pushes LoginState changes that
 * observeIsLoggedIn turns into fresh login checks. Reads refresh an expired access token first,
 * and failures become null tokens or logged-out details rather than errors.
 */
package app.alerts

import android.app.Activity
import app.core.ValueHolder
import com.okta.oidc.RequestCallback
import com.okta.oidc.Tokens
import com.okta.oidc.clients.web.WebAuthClient
import com.okta.oidc.util.AuthorizationException
import com.pl.library.fdp.core.events.FdpEventTracker
import com.auth0.android.jwt.JWT
import timber.log.Timber
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

class OktaAuthRepository(val eventTracker: FdpEventTracker, val rxSchedulers: SchedulerProvider) {

    /**
     * Must be assigned before use: if unset, registerResultCallback throws, getUserInfo yields
     * logged-out details, getAccessToken yields a null token, and signIn logs and reports
     * ResultSuccess.
     */
    lateinit var client: WebAuthClient
    /**
     * A PublishSubject, so subscribers see only states emitted after they subscribe.
     */
    val statusSubject = PublishSubject.create<LoginState>()

    fun getAccessToken(): Single<ValueHolder<String?>> {
        return Single.create<ValueHolder<String?>> { emitter ->
            val tokens = try {
                client.sessionClient?.tokens
            } catch (e: Throwable) {
                null
            }
            // An expired token is refreshed first; a failed refresh is logged and emitted as a
            // null value, which isLoggedIn reads as logged out.
            if (tokens?.isAccessTokenExpired == true) {
                client.sessionClient?.refreshToken(object : RequestCallback<Tokens, AuthorizationException> {
                    override fun onSuccess(result: Tokens) {
                        emitter.onSuccess(ValueHolder(result.accessToken))
                    }

                    override fun onError(error: String?, exception: AuthorizationException?) {
                        Timber.e(exception)
                        emitter.onSuccess(ValueHolder(null))
                    }

                })
            } else {
                emitter.onSuccess(ValueHolder(tokens?.accessToken))
            }
        }.observeOn(rxSchedulers.ioScheduler())
    }

    fun getUserInfo(): Single<OktaUserDetails> {
        // Picks an ID token, refreshing first when the access token has expired; a missing token
        // or failed refresh signals an error that onErrorReturn turns into logged-out details.
        return Single.create<String> { emitter ->
            if (client.sessionClient?.tokens?.isAccessTokenExpired == true) {
                client.sessionClient?.refreshToken(object : RequestCallback<Tokens, AuthorizationException> {
                    override fun onSuccess(result: Tokens) {
                        val token = result.idToken
                        if (token != null) {
                            emitter.onSuccess(token)
                        } else {
                            emitter.onError(Exception())
                        }
                    }

                    override fun onError(error: String?, exception: AuthorizationException?) {
                        Timber.e(exception)
                        emitter.onError(Exception())
                    }

                })
            } else {
                val token = client.sessionClient?.tokens?.idToken
                if (token != null) {
                    emitter.onSuccess(token)
                } else {
                    emitter.onError(Exception())
                }
            }
        }
            .observeOn(rxSchedulers.ioScheduler())
            .map { token ->
                val claims = JWT(token)
                val email = claims.getClaim("email").asString()
                val id = claims.getClaim("sub").asString()
                val name = claims.getClaim("name").asString()
                // Splitting on single spaces, "X Y Z" gives first "X" and last "Y", and a one-word
                // name leaves last null.
                val parts = name?.split(" ")
                val first = parts?.firstOrNull()
                val last = parts?.getOrNull(1)
                OktaUserDetails(true, id, email, first, last)
            }
            .onErrorReturn { OktaUserDetails(false, null, null, null, null) }
    }

    fun isLoggedIn(): Single<Boolean> {
        return getAccessToken().map { it.value != null }
    }

    fun observeIsLoggedIn(): Observable<Boolean> {
        return statusSubject
            .flatMapSingle {
                isLoggedIn()
            }
    }

    fun signIn(activity: Activity, onSuccess: () -> Unit = {}) {
        if (::client.isInitialized) {
            // Each call registers a new AuthResultCallback carrying this call's onSuccess before
            // the sign-in flow starts.
            client.registerCallback(AuthResultCallback(this, onSuccess), activity)
            client.signIn(activity, null)
        } else {
            Timber.e("Okta web client is not initialized")
            statusSubject.onNext(LoginState.LoginResult.ResultSuccess)
        }
    }

    fun registerResultCallback(activity: Activity, onSignedIn: () -> Unit = {}) {
        client.registerCallback(AuthResultCallback(this, onSignedIn), activity)
    }

}
