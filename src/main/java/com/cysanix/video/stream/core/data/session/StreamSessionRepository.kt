/*
 * Resolves a session string for a video. It comes either as a K session from
 * ICStreamVideo.sessionService or as a BelraLin session from ICStreamVideo.belraLinSessionService.
 * getSession picks the source from its token arguments and from whether a session service exists.
 * On the K path, a successful response stores the customer id, and a null kSession fails with
 * StreamInvalidSubscriptionException. On the BelraLin path, a permissions error from the server is
 * mapped to that same exception, and other errors pass through unchanged.
 */
package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.BelraLinSessionRequestBody
import com.cysanix.video.stream.core.models.SessionResponse
import io.reactivex.Single
import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

internal class StreamSessionRepository {

    private fun onGetSessionSuccess(response: SessionResponse) {
        ICAuth.put("prefCustomerId", response.currentCustomerSession?.customerId ?: "")
    }

    /**
     * An HttpException whose JSON body has a "message" equal to "Insufficient viewing
     * permissions", ignoring case, becomes StreamInvalidSubscriptionException. Any other error, or
     * a null error body, is returned as it is.
     */
    private fun onGetBelraLinSessionError(error: Throwable): Throwable {
        var result = error
        if (error is HttpException) {
            val body = error.response()!!.errorBody()
            if (body != null) {
                try {
                    val jsonObject = JSONObject(body.string())
                    val errorMessage = jsonObject.getString("message")

                    if (errorMessage?.equals("Insufficient viewing permissions", true) == true) {
                        result = MainStreamContract.StreamInvalidSubscriptionException()
                    }
                } catch (e: JSONException) {
                    // A body that is not JSON, or that has no "message" key, is only logged here,
                    // so the original error is returned.
                    Timber.e(e, "there is an exception during error handling process when getting an BelraLinSession", *arrayOf())
                }
            }
        }
        return result
    }

    /**
     * The request body takes its arguments in the order token, optaId, videoId, not the parameter
     * order. The response's data field is emitted as the session.
     */
    private fun getBelraLinSession(
        token: String,
        videoId: String,
        optaId: String
    ): Single<String> {
        return ICStreamVideo.belraLinSessionService
            .getSession(
                BelraLinSessionRequestBody(
                    token,
                    optaId,
                    videoId
                )
            )
            .onErrorResumeNext { Single.error(onGetBelraLinSessionError(it)) }
            .map { it.data }
    }

    /**
     * Returns a session: with a token or a token type, a K session from the session service
     * when one is set up; otherwise an BelraLin session.
     */
    fun getSession(
        optaId: String,
        videoId: String,
        token: String = "",
        tokenType: TokenType? = null
    ): Single<String> {
        // A non-empty token or any token type chooses the session service; without that service,
        // or with neither, the BelraLin session is used, even with an empty token.
        return if (token.isNotEmpty() || tokenType != null) {
            val sessionService = ICStreamVideo.sessionService
            when {
                sessionService != null -> {
                    // Only SESSION_ID sends the token as the third argument, with null in the
                    // second. Any other type, or a null type, sends it as the second argument.
                    val response = if (tokenType != null) {
                        when (tokenType) {
                            TokenType.SESSION_ID -> sessionService.getSession(videoId, null, token)
                            else -> sessionService.getSession(videoId, token)
                        }
                    } else {
                        sessionService.getSession(videoId, token)
                    }
                    response
                            .doOnSuccess { onGetSessionSuccess(it) }
                            .map {
                                // The response status is not checked here, so only a null kSession
                                // is treated as having no subscription.
                                it.kSession ?: throw MainStreamContract.StreamInvalidSubscriptionException()
                            }
                }
                else -> {
                    // With a token but no session service configured, the token is sent to the
                    // BelraLin service instead.
                    getBelraLinSession(token, videoId, optaId)
                }
            }
        } else {
            getBelraLinSession(token, videoId, optaId)
        }
    }
}
