package com.cysanix.tracker.core.models

/**
 * Wraps a NetworkResponse as a tracking event; the response can be reassigned.
 */
class BroadcastNetworkResponse(var response: NetworkResponse) : BroadcastTrackingEvent
