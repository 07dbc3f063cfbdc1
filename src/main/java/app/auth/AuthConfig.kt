/*
 * Holds process-wide auth settings and builds a single AuthRepository on first use.
 * languageSource, clientId and appContext are lateinit and must be assigned before authManager is
 * read, or the factory throws UninitializedPropertyAccessException.
 */
package app.auth

import android.app.Application
import app.auth.session.SessionManager
import app.auth.token.AuthRepository
import com.cysanix.fs.auth.data.network.AuthService
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AuthConfig {

    interface LanguageSource {
        fun getLanguageCode(): String?
    }

    lateinit var languageSource: LanguageSource
    lateinit var clientId: String
    lateinit var appContext: Application

    /**
     * Kotlin's default lazy is synchronized, so the factory runs once, and later reassignments of
     * appContext or languageSource never reach the built repository.
     */
    private val authManagerLazy: Lazy<AuthRepository> = lazy(AuthManagerFactory)

    val authManager: AuthRepository
        get() = authManagerLazy.value

    private object AuthManagerFactory : () -> AuthRepository {

        override fun invoke(): AuthRepository {
            val appContext = AuthConfig.appContext
            val authUrl = appContext.getString(R.string.fanscore_auth_core__auth_url)
            val authService = ICNetwork.getService(authUrl, AuthService::class.java)
            // This SessionManager becomes the repository's tokenStorage.
            val sessionManager = SessionManager(appContext)
            return AuthRepository(
                context = appContext,
                authService = authService,
                tokenStorage = sessionManager,
                languageSource = languageSource,
                ioScheduler = Schedulers.io(),
                uiScheduler = AndroidSchedulers.mainThread()
            )
        }
    }
}
