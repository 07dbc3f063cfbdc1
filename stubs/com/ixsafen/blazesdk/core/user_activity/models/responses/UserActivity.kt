// Stand-in for the Blaze SDK's user-activity response (missing from the tree).
package com.ixsafen.blazesdk.core.user_activity.models.responses

data class UserActivity(val userId: String? = null)
