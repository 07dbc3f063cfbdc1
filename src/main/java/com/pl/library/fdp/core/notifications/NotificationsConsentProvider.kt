/*
 * A one-method internal interface for reading the current push consent.
 */
package com.pl.library.fdp.core.notifications

/**
 * Whether the user allows platform push messages to be shown.
 */
internal interface NotificationsConsentProvider {
    fun hasNotificationsConsent(): Boolean
}
