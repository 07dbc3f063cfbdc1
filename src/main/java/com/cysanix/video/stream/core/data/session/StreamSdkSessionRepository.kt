/*
 * Turns an entry id into a K session string through the session service, using the current ICAuth
 * token, or emits an empty string when no service was given. The token's type picks which
 * getSession overload receives it. A successful response stores its customer id under
 * "prefCustomerId" before the status is checked.
 */
package com.cysanix.video.stream.core.data.session

import com.cysanix.auth.ICAuth
import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.core.models.SessionResponse
import com.cysanix.video.stream.core.service.SessionService
import io.reactivex.Single

internal class StreamSdkSessionRepository(private val sessionService: SessionService?) {

    private val canGetSession: Boolean = (sessionService != null)

    fun getKSession(entryId: String): Single<String> {
        return if (canGetSession) {
            ICAuth.getToken()
                .onErrorReturn { "" }
                .flatMap {
                    when (ICAuth.getTokenType()) {
                        TokenType.JWT -> sessionService!!.getSession(entryId, it)
                        TokenType.SESSION_ID -> sessionService!!.getSession(entryId, null, it)
                    }
                }
                .doOnSuccess {
                    ICAuth.put("prefCustomerId", it.currentCustomerSession?.customerId ?: "")
                }
                .map {
                    // The customer id has already been stored by this point, even when the Single
                    // fails with the subscription exception.
                    if (it.status == SessionResponse.Status.NO_SUBSCRIPTION) {
                        throw MainStreamContract.StreamInvalidSubscriptionException()
                    }

                    it.kSession
                }
        } else {
            Single.just("")
        }
    }
}
