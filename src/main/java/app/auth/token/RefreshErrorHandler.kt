package app.auth.token

import app.core.ValueHolder
import com.cysanix.fs.auth.data.model.TokenResponse
import retrofit2.HttpException
import io.reactivex.functions.Consumer

internal class RefreshErrorHandler(private val repository: AuthRepository) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // Only HTTP errors clear the session. doOnError still passes every error on to the
        // subscriber.
        if (t is HttpException) {
            repository.tokenStorage.run {
                tokenSubject.onNext(ValueHolder(null))
                TokenResponse.clearSavedToken(application)
                repository.isLoggedIn.onNext(false)
            }
        }
    }
}
