/*
 * Signs a user in through a provider and records the token on success.
 */
package com.cysanix.auth

import com.cysanix.auth.providers.ICAuthProvider
import io.reactivex.Single

/** Signs a user in with the given provider and keeps the token in ICAuth for the other libraries. */
class AuthManager {

    /**
     * ICAuth is updated only when login succeeds; an error leaves the stored token as it was.
     */
    fun login(email: String, password: String, provider: ICAuthProvider): Single<String> =
        provider.login(email, password).doOnSuccess { ICAuth.setToken(it, provider.tokenType) }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so every caller shares one instance.
         */
        val instance: AuthManager by lazy { AuthManager() }
    }
}
