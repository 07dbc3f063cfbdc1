// Stand-in for the Blaze SDK's user-activity request body (missing from the tree).
package com.ixsafen.blazesdk.core.user_activity.models.requests

data class UserActivityRequest(val userId: String? = null)
