// Stand-in for the Okta OIDC Android SDK (not served here): the browser sign-in client. There is no browser
// sign-in to run here, so it signs nobody in by itself: signIn answers "No compatible browser found", unless a
// test's own call has handed it the tokens of the next sign-in (nextSignIn).
package com.okta.oidc.clients.web

import android.app.Activity
import android.content.Context
import com.okta.oidc.AuthorizationStatus
import com.okta.oidc.OIDCConfig
import com.okta.oidc.ResultCallback
import com.okta.oidc.Tokens
import com.okta.oidc.clients.sessions.SessionClient
import com.okta.oidc.util.AuthorizationException

class WebAuthClient(val config: OIDCConfig, context: Context) {

    companion object {
        /** Set only by a test: the tokens that the next signIn returns. */
        var nextSignIn: Tokens? = null
    }

    val sessionClient = SessionClient(context)
    private var callback: ResultCallback<AuthorizationStatus, AuthorizationException>? = null

    fun registerCallback(callback: ResultCallback<AuthorizationStatus, AuthorizationException>, activity: Activity) {
        this.callback = callback
    }

    /**
     * The payload is ignored here, while the SDK adds its sign-in parameters to the browser
     * request.
     */
    fun signIn(activity: Activity, payload: Any?) {
        val tokens = nextSignIn
        nextSignIn = null
        if (tokens == null) {
            callback?.onError("No compatible browser found", AuthorizationException("No compatible browser found"))
        } else {
            sessionClient.current = tokens
            callback?.onSuccess(AuthorizationStatus.AUTHORIZED)
        }
    }

    /** Ends the session here; there is no browser session to end. */
    fun signOutOfOkta(activity: Activity) {
        callback?.onSuccess(AuthorizationStatus.SIGNED_OUT)
    }
}
