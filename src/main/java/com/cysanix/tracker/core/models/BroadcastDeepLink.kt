/*
 * Tracking event that wraps a DeepLink held in a mutable property.
 */
package com.cysanix.tracker.core.models

class BroadcastDeepLink(var deepLink: DeepLink) : BroadcastTrackingEvent
