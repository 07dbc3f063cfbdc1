/*
 * Retrofit declarations for two form-encoded POSTs to the same token endpoint, differing only in
 * the fields sent; each emits the parsed TokenResponse.
 */
package com.cysanix.fs.auth.data.network

import com.cysanix.fs.auth.data.model.TokenResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The Fanscore auth server (base URL R.string.fanscore_auth_core__auth_url): tokens for a grant type, as a form. */
interface AuthService {

    /**
     * Exchanges a stored refresh token; the caller supplies the grant type string.
     */
    @FormUrlEncoded
    @POST("token")
    fun refreshToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("refresh_token") refreshToken: String,
        @Field("device_id") deviceId: String
    ): Observable<TokenResponse>

    @FormUrlEncoded
    @POST("token")
    fun getAnonymousToken(
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("device_id") deviceId: String,
        @Field("locale") locale: String?
    ): Observable<TokenResponse>
}
