// Stand-in for the Blaze SDK's AnalyticsEvent model (vendor class missing from the tree).
package com.ixsafen.blazesdk.core.analytics.models

import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType

data class AnalyticsEvent(val action: EventActionName, val category: EventCategoryType) {
    companion object
}
