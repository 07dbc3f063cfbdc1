// Stand-in for the Okta OIDC Android SDK (not served here).
package com.okta.oidc

enum class AuthorizationStatus { AUTHORIZED, SIGNED_OUT, CANCELED, ERROR }
