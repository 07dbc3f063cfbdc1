/*
 * Declares the Retrofit endpoint that fetches app configuration for an API key, with the version
 * path segment and client platform query filled from defaults unless given.
 */
package com.ixsafen.blazesdk.core.networking.apis

import androidx.annotation.Keep

import com.ixsafen.blazesdk.features.appconfiguration.AppConfigurationsDto

import retrofit2.Response

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface AppConfigurationApi {
    /**
     * A non-2xx status comes back as an unsuccessful Response, not as an exception.
     */
    @Keep
    @GET("{version}/AppConfigurations")
    suspend fun getAppConfiguration(
        @Path("version") version: String = "v1.3",
        @Query("ApiKey") apiKey: String,
        @Query("clientPlatform") clientPlatform: String = "Android",
    ): Response<AppConfigurationsDto>
}
