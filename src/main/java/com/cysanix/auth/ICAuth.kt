/*
 * Process-wide auth state held in memory. setToken records the token and its type, getToken
 * answers it lazily, and put and get keep extra string values beside it. init only flips isReady,
 * which stream libraries check.
 */
package com.cysanix.auth

import com.cysanix.auth.common.TokenType
import io.reactivex.Single

/**
 * The legacy auth library's store: the signed-in user's token (and its type) and a few values other libraries
 * keep beside it (e.g. "prefCustomerId"). Nobody is signed in until a sign-in sets the token.
 */
object ICAuth {

    /**
     * A plain in-memory map, so these values last only as long as the process.
     */
    private val values = HashMap<String, String>()
    private var token: String? = null
    private var tokenType: TokenType = TokenType.JWT

    /** True once init has run; the stream libraries check it. */
    var isReady: Boolean = false
        private set

    fun init() {
        isReady = true
    }

    /**
     * Passing null signs the user out: later getToken calls fail, while the type is still
     * replaced.
     */
    fun setToken(token: String?, tokenType: TokenType = TokenType.JWT) {
        this.token = token
        this.tokenType = tokenType
    }

    /** The signed-in user's token; fails when nobody is signed in. */
    fun getToken(): Single<String> = Single.defer {
        // defer reads the token at subscription time, so a Single built before sign-in succeeds if
        // subscribed after it.
        token?.let { Single.just(it) } ?: Single.error(IllegalStateException("Not signed in"))
    }

    fun getTokenType(): TokenType = tokenType

    fun put(key: String, value: String) {
        values[key] = value
    }

    fun get(key: String): String? = values[key]
}
