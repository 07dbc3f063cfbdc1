/*
 * Supplies bearer header values for requests by choosing among a stored token, a refresh and a new
 * anonymous token, and publishes login state through isLoggedIn. Tokens are read and written
 * through SessionManager, TokenSaver stores refreshed tokens, and RefreshErrorHandler clears the
 * session on an HTTP error.
 */
package app.auth.token

import android.app.Application
import app.auth.AuthConfig
import app.auth.session.SessionManager
import app.core.DeviceIdProvider
import com.cysanix.fs.auth.data.model.TokenResponse
import com.cysanix.fs.auth.data.network.AuthService
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import io.reactivex.subjects.BehaviorSubject

class AuthRepository internal constructor(
    private val context: Application,
    private val authService: AuthService,
    internal val tokenStorage: SessionManager,
    private val languageSource: AuthConfig.LanguageSource,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) {

    /**
     * Get a bearer token to send with requests. Depending on the state of the tokens saved locally
     * this may:
     *
     * * return a previously fetched token
     * * refresh a previously fetched token
     * * fetch a brand new token
     */
    fun getBearerToken(): Observable<String> {
        // The stored token is read once to pick a branch, and each branch reads it again for its
        // values.
        val savedToken = tokenStorage.loadStoredToken()
        return when {
            // Expired token: trade its refresh token for a new one, save the response, then format
            // it.
            savedToken != null && savedToken.isExpired -> authService
                .refreshToken(
                    grantType = "refresh_token",
                    clientId = AuthConfig.clientId,
                    refreshToken = tokenStorage.loadStoredToken()?.refreshToken ?: "",
                    deviceId = DeviceIdProvider.getDeviceId(context.filesDir)
                )
                .doOnNext(TokenSaver(this))
                .doOnError(RefreshErrorHandler(this))
                .map(AccessTokenMapper)
            // Unexpired token: emit its header at once, with no network call.
            savedToken != null -> Observable.just("Bearer ${tokenStorage.loadStoredToken()?.accessToken}")
            else -> authService
                .getAnonymousToken(
                    grantType = "anonymous",
                    clientId = AuthConfig.clientId,
                    deviceId = DeviceIdProvider.getDeviceId(context.filesDir),
                    locale = languageSource.getLanguageCode()
                )
                .subscribeOn(ioScheduler)
                .observeOn(uiScheduler)
                .doOnNext { tokenStorage.saveToken(it) }
                .map(BearerTokenMapper)
        }
    }

    private object BearerTokenMapper : Function<TokenResponse, String> {
        override fun apply(tokenResponse: TokenResponse) =
            "Bearer ${tokenResponse.accessToken}"
    }

    /**
     * Declared above the init block so it exists when init seeds it; as a BehaviorSubject it
     * replays the latest value to each new subscriber.
     */
    val isLoggedIn = BehaviorSubject.create<Boolean>()

    init {
        // True only for a stored non-anonymous token; an anonymous or missing token gives false.
        isLoggedIn.onNext(tokenStorage.loadStoredToken()?.isAnonymous == false)
    }
}
