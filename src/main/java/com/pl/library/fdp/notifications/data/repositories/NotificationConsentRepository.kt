/*
 * Extends the consent provider with listenToConsentChanges, which must be called before consent
 * changes are acted on.
 */
package com.pl.library.fdp.notifications.data.repositories

import com.pl.library.fdp.core.notifications.NotificationsConsentProvider

/**
 * The notifications consent, with a listener that hands its changes on to the token store work.
 */
internal interface NotificationConsentRepository : NotificationsConsentProvider {
    fun listenToConsentChanges()
}
