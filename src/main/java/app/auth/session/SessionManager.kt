package app.auth.session

import android.app.Application
import b.d.a.a.d
import b.d.a.a.e
import com.cysanix.fs.auth.data.model.TokenResponse

class SessionManager(val application: Application) {

    val tokenSubject = a0.b.c0.a<b.i.a.a.e<e>>()

    /**
     * Every instance emits exactly once at construction. The value is an empty wrapper when no
     * token is stored or when wrapping it throws d.
     */
    init {
        val accessToken = loadStoredToken()?.accessToken
        if (accessToken == null) {
            tokenSubject.onNext(b.i.a.a.e(null))
        } else {
            try {
                tokenSubject.onNext(b.i.a.a.e(e(accessToken)))
            } catch (exception: d) {
                tokenSubject.onNext(b.i.a.a.e(null))
            }
        }
    }

    fun loadStoredToken(): TokenResponse? {
        return TokenResponse.fromSharedPrefences(application)
    }

    fun saveToken(tokenResponse: TokenResponse) {
        // Subscribers see the new token before it is written to shared preferences.
        tokenSubject.onNext(b.i.a.a.e(e(tokenResponse.accessToken)))
        tokenResponse.saveToSharedPreferences(application)
    }

}
