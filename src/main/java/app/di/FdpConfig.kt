/*
 * Bundles the events and widgets URLs with a consent manager.
 */
package app.di

import com.pl.library.fdp.core.consent.FdpConsentManager

data class FdpConfig(val eventsUrl: String, val widgetsUrl: String, val consentManager: FdpConsentManager)
