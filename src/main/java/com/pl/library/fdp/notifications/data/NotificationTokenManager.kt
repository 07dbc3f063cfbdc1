/*
 * Receives a new push token with the context needed to handle it.
 */
package com.pl.library.fdp.notifications.data

import android.content.Context

internal interface NotificationTokenManager {
    fun onNewToken(context: Context, token: String)
}
