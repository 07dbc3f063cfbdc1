// Stand-in for the Blaze SDK's analytics event factory (eventfactory.create), missing from the tree.
package eventfactory

import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent

fun AnalyticsEvent.Companion.create(action: EventActionName, category: EventCategoryType): AnalyticsEvent =
    AnalyticsEvent(action, category)
