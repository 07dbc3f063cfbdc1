/*
 * Deep-link data holding a target screen and referrer details, each nullable, defaulting to null
 * and overridable.
 */
package com.cysanix.tracker.core.models

import app.tracking.event.Screen

open class DeepLink(
    open var screen: Screen? = null,
    open var referrer: String? = null,
    open var referrerUserId: String? = null
)
