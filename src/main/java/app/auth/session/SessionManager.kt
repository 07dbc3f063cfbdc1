/*
 * Keeps the current access token as a decoded JWT in a BehaviorSubject, so each new subscriber
 * gets the latest value at once. The constructor seeds it from stored preferences, and saveToken
 * publishes a new token before persisting it.
 */
package app.auth.session

import android.app.Application
import app.core.ValueHolder
import com.auth0.android.jwt.DecodeException
import com.auth0.android.jwt.JWT
import io.reactivex.subjects.BehaviorSubject
import com.cysanix.fs.auth.data.model.TokenResponse

class SessionManager(val application: Application) {

    val tokenSubject = BehaviorSubject.create<ValueHolder<JWT?>>()

    init {
        val accessToken = loadStoredToken()?.accessToken
        // A missing or undecodable stored token publishes a null holder rather than nothing.
        if (accessToken == null) {
            tokenSubject.onNext(ValueHolder<JWT?>(null))
        } else {
            try {
                tokenSubject.onNext(ValueHolder<JWT?>(JWT(accessToken)))
            } catch (exception: DecodeException) {
                tokenSubject.onNext(ValueHolder<JWT?>(null))
            }
        }
    }

    fun loadStoredToken(): TokenResponse? {
        return TokenResponse.fromSharedPrefences(application)
    }

    fun saveToken(tokenResponse: TokenResponse) {
        tokenSubject.onNext(ValueHolder<JWT?>(JWT(tokenResponse.accessToken)))
        tokenResponse.saveToSharedPreferences(application)
    }

}
