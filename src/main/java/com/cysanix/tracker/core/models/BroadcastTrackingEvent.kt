/*
 * Marker interface with no members, implemented by the Broadcast event classes.
 */
package com.cysanix.tracker.core.models

interface BroadcastTrackingEvent
