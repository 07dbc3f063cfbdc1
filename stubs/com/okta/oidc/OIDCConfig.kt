// Stand-in for the Okta OIDC Android SDK (com.okta.android:oidc-androidx), which no registry here serves:
// only the members the app calls. It holds the client's settings; nothing is fetched from the discovery URI.
package com.okta.oidc

class OIDCConfig private constructor(
    val clientId: String,
    val discoveryUri: String,
    val redirectUri: String,
    val endSessionRedirectUri: String,
    val scopes: List<String>
) {
    class Builder {
        private var clientId = ""
        private var discoveryUri = ""
        private var redirectUri = ""
        private var endSessionRedirectUri = ""
        private var scopes = emptyList<String>()

        fun clientId(clientId: String) = apply { this.clientId = clientId }
        fun discoveryUri(discoveryUri: String) = apply { this.discoveryUri = discoveryUri }
        fun redirectUri(redirectUri: String) = apply { this.redirectUri = redirectUri }
        fun endSessionRedirectUri(endSessionRedirectUri: String) = apply { this.endSessionRedirectUri = endSessionRedirectUri }
        fun scopes(vararg scopes: String) = apply { this.scopes = scopes.toList() }
        fun create() = OIDCConfig(clientId, discoveryUri, redirectUri, endSessionRedirectUri, scopes)
    }
}
