/*
 * A sign-in backend contract used by AuthManager.
 */
package com.cysanix.auth.providers

import com.cysanix.auth.common.TokenType
import io.reactivex.Single

/** A sign-in backend: checks an email and password and answers the user's token. */
interface ICAuthProvider {
    /**
     * AuthManager stores each returned token under this type.
     */
    val tokenType: TokenType
    fun login(email: String, password: String): Single<String>
}
