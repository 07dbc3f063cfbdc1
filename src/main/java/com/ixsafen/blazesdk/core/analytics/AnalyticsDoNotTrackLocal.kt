package com.ixsafen.blazesdk.core.analytics

import androidx.annotation.Keep

/**
 * Do not track analytics event.
 */
@Keep
data class AnalyticsDoNotTrackLocal(
    val id: Long = 0L,
    val request: String,
    val response: String?,
    val eventType: String,
)
