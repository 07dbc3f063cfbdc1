package com.cysanix.video.stream.core.data.data

import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.auth.ICAuth
import io.reactivex.Single

class StreamAudioRepository {
    var kSession: String? = null

    /**
     * The getter appends "?ks=" and the session on every read, so the stored value stays bare; with no
     * session the bare URL is given.
     */
    var streamUrl: String = ""
        get() = if (kSession == null) field else field + "?ks=" + kSession
        set

    var streamId: String = ""

    fun getSession(
        token: String,
        tokenType: TokenType? = null
    ): Single<String> = ICStreamVideo.sessionRepository.getSession(
        ICStreamVideo.optaId,
        streamId,
        token,
        tokenType
    )

    fun getToken(): Single<String> = ICAuth.getToken()

    fun getTokenType(): TokenType = ICAuth.getTokenType()
}
