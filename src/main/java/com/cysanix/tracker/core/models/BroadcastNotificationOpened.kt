/*
 * Tracking event that wraps a Notification held in a mutable property.
 */
package com.cysanix.tracker.core.models

import app.tracking.event.Notification

class BroadcastNotificationOpened(var notification: Notification) : BroadcastTrackingEvent
