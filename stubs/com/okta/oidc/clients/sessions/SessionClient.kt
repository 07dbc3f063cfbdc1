// Stand-in for the Okta OIDC Android SDK (not served here): the session of the signed-in user, kept as the SDK keeps
// it, in the app's storage (so a new client of the app finds it), until sign-out clears it.
package com.okta.oidc.clients.sessions

import android.content.Context
import com.okta.oidc.RequestCallback
import com.okta.oidc.Tokens
import com.okta.oidc.util.AuthorizationException

class SessionClient(context: Context) {
    private val store = context.getSharedPreferences("okta_session", Context.MODE_PRIVATE)

    internal var current: Tokens?
        get() = if (!store.contains("expiresAt")) null
            else Tokens(store.getString("accessToken", null), store.getString("idToken", null), store.getString("refreshToken", null), store.getLong("expiresAt", 0))
        set(tokens) {
            val edit = store.edit().clear()
            if (tokens != null) edit.putString("accessToken", tokens.accessToken).putString("idToken", tokens.idToken)
                .putString("refreshToken", tokens.refreshToken).putLong("expiresAt", tokens.expiresAt)
            edit.apply()
        }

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
