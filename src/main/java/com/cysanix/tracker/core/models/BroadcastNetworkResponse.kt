/*
 * Tracking event that wraps a network response of any payload type.
 */
package com.cysanix.tracker.core.models

import com.cysanix.network.core.NetworkResponse

class BroadcastNetworkResponse(var response: NetworkResponse<*>) : BroadcastTrackingEvent
