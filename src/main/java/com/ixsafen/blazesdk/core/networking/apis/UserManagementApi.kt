/*
 * Declares Retrofit endpoints that create and renew a user session at one versioned UserManagement
 * path. POST with an external id request starts the session, and PUT with a refresh token request
 * renews it. Both return UserManagementResponse.
 */
package com.ixsafen.blazesdk.core.networking.apis

import androidx.annotation.Keep

import com.ixsafen.blazesdk.core.networking.annotations.AuthRefreshCall
import com.ixsafen.blazesdk.core.user_management.models.requests.UserManagementExternalIdRequest
import com.ixsafen.blazesdk.core.user_management.models.requests.UserManagementRefreshTokenRequestNew
import com.ixsafen.blazesdk.core.user_management.models.responses.UserManagementResponse

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface UserManagementApi {
    /**
     * Unlike UserActivityApi, apiKey has no default here, so callers must pass it; only version
     * and nothing else is optional.
     */
    @Keep
    @POST("{version}/UserManagement")
    @AuthRefreshCall
    suspend fun initUserManagement(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Body userManagementExternalIdRequest: UserManagementExternalIdRequest,
    ): Response<UserManagementResponse>

    /**
     * Differs from initUserManagement only by using PUT and a refresh token body, with the same
     * path and response type.
     */
    @Keep
    @PUT("{version}/UserManagement")
    @AuthRefreshCall
    suspend fun refreshToken(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Body userManagementRefreshTokenRequestNew: UserManagementRefreshTokenRequestNew,
    ): Response<UserManagementResponse>
}
