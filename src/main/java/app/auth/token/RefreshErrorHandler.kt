package app.auth.token

import app.core.ValueHolder
import com.cysanix.fs.auth.data.model.TokenResponse
import f0.j
import io.reactivex.functions.Consumer

internal class RefreshErrorHandler(private val repository: AuthRepository) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Only errors of type j clear the session. doOnError still passes every error on to the
        // subscriber.
        if (t is j) {
            repository.tokenStorage.run {
                tokenSubject.onNext(ValueHolder(null))
                TokenResponse.clearSavedToken(application)
                repository.isLoggedIn.onNext(false)
            }
        }
    }
}
