package com.cysanix.video.stream.core.data.data

import com.cysanix.auth.common.TokenType
import com.cysanix.video.stream.core.ICStreamVideo
import auth.token.provider.TokenProvider
import io.reactivex.Single

class StreamAudioRepository {
    var kSession: String? = null

    /**
     * The getter appends "?ks=" and the session on every read, so the stored value stays bare; a
     * null kSession yields the text "null".
     */
    var streamUrl: String = ""
        get() = field + "?ks=" + kSession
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

    fun getToken(): Single<String> = TokenProvider.getToken()

    fun getTokenType(): TokenType = TokenProvider.getTokenType()
}
