package com.ixsafen.blazesdk.core.analytics

import androidx.annotation.Keep

/**
 * Track analytics event.
 */
@Keep
data class AnalyticsTrackLocal(
    val id: Long = 0L,
    val request: String,
    val response: String?,
    val eventType: String,
)
