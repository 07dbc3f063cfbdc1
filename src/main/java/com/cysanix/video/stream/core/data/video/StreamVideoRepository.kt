/*
 * Holds one stream's id, URL, live and free flags and optional DRM URL, and assembles what player
 * setup needs: a session lookup for this stream, the auth token and its type, an encoded customer
 * id, a cleaned user agent and the final URL. kSession is the only mutable state: it must be
 * assigned before getStreamUrlFinal is called for the ks parameter to appear.
 */
package com.cysanix.video.stream.core.data.video

import android.util.Base64

import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo

import com.cysanix.auth.ICAuth

import io.reactivex.Single

import java.nio.charset.Charset

class StreamVideoRepository(val streamId: String,
                            val streamUrl: String,
                            val isLive: Boolean,
                            val isFree: Boolean,
                            val drmUrl: String?) {

    /**
     * Read once at construction; a missing customer id becomes an empty string.
     */
    val izSession = ICAuth.get("prefCustomerId") ?: ""
    val requiresLoginOnFreeVideos = ICStreamVideo.requiresLoginOnFreeVideos

    var kSession: String? = null

    fun getSession(token: String = "", tokenType: TokenType? = null): Single<String> {
        return ICStreamVideo.sessionRepository.getSession(
                ICStreamVideo.optaId,
                streamId,
                token,
                tokenType
        )
    }

    fun getToken(): Single<String> {
        return ICAuth.getToken()
    }

    fun getTokenType(): TokenType {
        return ICAuth.getTokenType()
    }

    fun getCurrentTime(): String {
        return System.currentTimeMillis().toString()
    }

    fun getEncodedIzSession(): String {
        // Flag 0 is Base64.DEFAULT, so the output ends with a line break.
        return Base64.encodeToString(izSession.toByteArray(Charset.forName("UTF-8")), 0)
    }

    fun getUserAgent(): String {
        // Semicolons are stripped and "/ver/" appended; a null property yields "".
        val userAgent = System.getProperty("http.agent")?.replace(";", "")?.plus("/ver/")

        return userAgent ?: ""
    }

    fun getStreamUrlFinal(): String {
        // For example, streamUrl "a.m3u8" and kSession "abc" give "a.m3u8?ks=abc".
        return if (kSession != null) "$streamUrl?ks=$kSession" else streamUrl
    }

    fun isDrmVideo(): Boolean {
        return !this.drmUrl.isNullOrEmpty()
    }

    fun getFakePlayerName(): String {
        return "belralin-stream-player"
    }
}
