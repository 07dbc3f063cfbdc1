/*
 * Reports the language code of the JVM default locale, read on every call.
 */
package app.auth

import java.util.Locale

class DeviceLanguageSource : AuthConfig.LanguageSource {

    override fun getLanguageCode(): String? = Locale.getDefault().getLanguage()
}
