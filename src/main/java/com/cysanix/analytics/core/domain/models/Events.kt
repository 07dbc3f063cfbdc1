/*
 * Batch of ApiEvent items sent together in one request.
 */
package com.cysanix.analytics.core.domain.models

import com.cysanix.analytics.core.data.models.ApiEvent

/**
 * A batch of events as sent in one request body.
 */
interface Events {
    val events: List<ApiEvent>
}
