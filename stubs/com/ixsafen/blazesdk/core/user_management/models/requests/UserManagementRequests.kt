// Stand-in for the Blaze SDK's user-management request bodies (missing from the tree).
package com.ixsafen.blazesdk.core.user_management.models.requests

data class UserManagementExternalIdRequest(val externalUserId: String? = null)

data class UserManagementRefreshTokenRequestNew(val refreshToken: String? = null)
