// Stand-in for the Okta OIDC Android SDK (not served here): its callback interfaces.
package com.okta.oidc

interface ResultCallback<T, U : Exception> {
    fun onSuccess(result: T)
    fun onCancel()
    fun onError(error: String?, exception: U?)
}

interface RequestCallback<T, U : Exception> {
    fun onSuccess(result: T)
    fun onError(error: String?, exception: U?)
}
