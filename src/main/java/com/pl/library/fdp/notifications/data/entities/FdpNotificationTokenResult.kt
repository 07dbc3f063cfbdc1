/*
 * Two-state outcome of a token registration or deletion, with no payload.
 */
package com.pl.library.fdp.notifications.data.entities

internal sealed class FdpNotificationTokenResult {
    object Success : FdpNotificationTokenResult()
    object Failure : FdpNotificationTokenResult()
}
