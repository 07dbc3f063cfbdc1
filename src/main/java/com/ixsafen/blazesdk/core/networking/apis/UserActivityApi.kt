/*
 * Declares Retrofit endpoints that read and write one user's activity at the same versioned
 * UserActivity path: GET passes userId as a query, POST sends a request body. When no key is
 * passed, both fall back to BlazeSDK.apiKey, which is read at each call.
 */
package com.ixsafen.blazesdk.core.networking.apis

import androidx.annotation.Keep

import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.core.networking.annotations.AuthNeeded
import com.ixsafen.blazesdk.core.user_activity.models.requests.UserActivityRequest
import com.ixsafen.blazesdk.core.user_activity.models.responses.UserActivity

import retrofit2.Response

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface UserActivityApi {
    /**
     * The body type is nullable, so a successful Response may still carry no UserActivity; callers
     * must check isSuccessful and null separately.
     */
    @Keep
    @AuthNeeded
    @GET("{version}/UserActivity")
    suspend fun getUserActivity(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Query("userId") userId: String,
    ): Response<UserActivity?>

    /**
     * Response<Unit> discards any body, so success can be judged only from the status code.
     */
    @Keep
    @POST("{version}/UserActivity")
    @AuthNeeded
    suspend fun postUserActivity(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String = BlazeSDK.apiKey,
        @Body userActivityRequest: UserActivityRequest,
    ): Response<Unit>
}
