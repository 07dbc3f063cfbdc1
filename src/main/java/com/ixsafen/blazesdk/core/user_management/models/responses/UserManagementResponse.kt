/*
 * Gson-mapped holder for the access token, refresh token and user id, each of which is null when
 * missing from the JSON.
 */
package com.ixsafen.blazesdk.core.user_management.models.responses

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserManagementResponse(

    @SerializedName("accessToken")
    val accessToken: String?,

    @SerializedName("refreshToken")
    val refreshToken: String?,

    @SerializedName("userId")
    val userId: String?
)
