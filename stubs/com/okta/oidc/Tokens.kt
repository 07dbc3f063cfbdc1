// Stand-in for the Okta OIDC Android SDK (not served here): the tokens of a signed-in session.
package com.okta.oidc

class Tokens(
    val accessToken: String?,
    val idToken: String?,
    val refreshToken: String?,
    internal val expiresAt: Long
) {
    val isAccessTokenExpired: Boolean
        get() = System.currentTimeMillis() >= expiresAt
}
