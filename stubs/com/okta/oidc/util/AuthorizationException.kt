// Stand-in for the Okta OIDC Android SDK (not served here).
package com.okta.oidc.util

class AuthorizationException(@JvmField val errorDescription: String?) : Exception(errorDescription)
