/*
 * Tracking event that wraps a WebLink held in a mutable property.
 */
package com.cysanix.tracker.core.models

import app.tracking.event.WebLink

class BroadcastWebLink(var webLink: WebLink) : BroadcastTrackingEvent
