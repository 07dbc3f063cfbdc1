// Stand-in for the Okta OIDC Android SDK (not served here): the builder of the web sign-in client.
package com.okta.oidc

import android.content.Context
import com.okta.oidc.clients.web.WebAuthClient

object Okta {
    class WebAuthBuilder {
        private var config: OIDCConfig? = null
        private var context: Context? = null

        fun withConfig(config: OIDCConfig) = apply { this.config = config }
        fun withContext(context: Context) = apply { this.context = context }
        /**
         * These ignore their argument here, though the SDK applies both settings.
         */
        fun browserMatchAll(matchAll: Boolean) = this
        fun setRequireHardwareBackedKeyStore(required: Boolean) = this
        fun create() = WebAuthClient(requireNotNull(config), requireNotNull(context))
    }
}
