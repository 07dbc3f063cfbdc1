/*
 * Downloads a font file from a full or relative URL, returning its raw bytes as a ResponseBody.
 */
package com.cysanix.bridge.core.data

import retrofit2.http.GET
import retrofit2.http.Url

import io.reactivex.Single

import okhttp3.ResponseBody

interface BridgeFontService {
    @GET
    fun getFont(@Url fontPath: String?): Single<ResponseBody>
}
