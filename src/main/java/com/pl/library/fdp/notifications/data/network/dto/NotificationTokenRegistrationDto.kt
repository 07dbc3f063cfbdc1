/*
 * Request body for token registration; identity may be null, while the device identifier, provider
 * and provider token may not.
 */
package com.pl.library.fdp.notifications.data.network.dto

import com.pl.library.fdp.identity.data.entities.Identity

internal data class NotificationTokenRegistrationDto(
    val deviceIdentifier: String,
    val identity: Identity?,
    val provider: String,
    val providerToken: String
)
