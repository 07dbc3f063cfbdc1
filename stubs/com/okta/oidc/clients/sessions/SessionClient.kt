// Stand-in for the Okta OIDC Android SDK (not served here): the session of the signed-in user, kept in memory.
package com.okta.oidc.clients.sessions

import com.okta.oidc.RequestCallback
import com.okta.oidc.Tokens
import com.okta.oidc.util.AuthorizationException

class SessionClient {
    internal var current: Tokens? = null

    /** The session's tokens; like the SDK's, this throws while nobody is signed in. */
    val tokens: Tokens
        get() = current ?: throw AuthorizationException("No tokens: not signed in")

    /** No token server is reachable here, so a refresh always fails. */
    fun refreshToken(callback: RequestCallback<Tokens, AuthorizationException>) {
        callback.onError("refresh unavailable", AuthorizationException("No token endpoint"))
    }

    fun clear() {
        current = null
    }
}
