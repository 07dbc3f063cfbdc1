// Stand-in for the Blaze SDK's analytics enums EventActionName / EventCategoryType (vendor classes missing from the tree).
package com.ixsafen.blazesdk.core.analytics.enums

enum class EventActionName(val value: String) { APP_LAUNCH("app_launch") }

enum class EventCategoryType(val value: String) { WIDGET("widget") }
