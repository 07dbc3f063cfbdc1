/*
 * Retrofit endpoints: v1/preferences lists the available options without credentials, while GET
 * and PUT v1/users read and replace a user's ID lists using the Authorization header. The PUT
 * sends all three lists and returns no data.
 */
package com.cysanix.ecb.data.preferences

import com.cysanix.network.core.NetworkResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.PUT

interface PreferencesService {

    @GET("v1/preferences")
    fun getPreferences(): Single<NetworkResponse<ApiPreferencesResponse>>

    @GET("v1/users")
    fun getUserPreferences(@Header("Authorization") oktaToken: String): Single<NetworkResponse<ApiUserPreferenceIds>>

    @Headers("Content-Type: application/json")
    @PUT("v1/users")
    fun updateUserPreferences(
        @Header("Authorization") oktaToken: String,
        @Body body: ApiPreferencesPayload
    ): Completable
}
