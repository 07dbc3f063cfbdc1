/*
 * Holds the stream SDK's global configuration in a singleton that init fills in, and builds
 * network services from it on demand. The services and the session repository are lazy: each reads
 * the stored values on first access and keeps that result afterwards. Calling init first is
 * therefore required, both for correct URLs and to avoid lateinit access errors.
 */
package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.cysanix.video.stream.core.service.CloudMatrixService
import com.cysanix.video.stream.core.service.SessionService
import com.cysanix.video.stream.ui.video.StreamSdkPlayerFragment

object ICStreamSdk {
    var isInitialised: Boolean = false

    internal lateinit var app: Application
    internal lateinit var serverUrl: String
    internal lateinit var configId: String
    internal lateinit var partnerId: String
    internal lateinit var cloudMatrixBaseUrl: String
    internal lateinit var cloudMatrixUser: String
    internal lateinit var cloudMatrixKey: String
    internal var cloudMatrixSessionBaseUrl: String? = null

    /**
     * Reading this before init throws, because cloudMatrixBaseUrl is lateinit.
     */
    internal val cloudMatrixService: CloudMatrixService by lazy {
        ICNetwork.getService(cloudMatrixBaseUrl, CloudMatrixService::class.java)
    }

    // Only available when a session base URL was passed to init
    val sessionService: SessionService? by lazy {
        // Evaluated once, so if first read before init it stays null even after a later init
        // supplies a URL.
        cloudMatrixSessionBaseUrl?.let {
            ICNetwork.getService(it, SessionService::class.java)
        }
    }

    /**
     * Receives the session service as is, so it may hold null.
     */
    internal val sessionRepository by lazy { StreamSdkSessionRepository(sessionService) }

    fun init(
        app: Application,
        serverUrl: String,
        configId: String,
        partnerId: String,
        cloudMatrixBaseUrl: String,
        cloudMatrixUser: String,
        cloudMatrixKey: String,
        cloudMatrixSessionBaseUrl: String? = null
    ) {
        this.app = app
        this.serverUrl = serverUrl
        this.configId = configId
        this.partnerId = partnerId
        this.cloudMatrixBaseUrl = cloudMatrixBaseUrl
        this.cloudMatrixUser = cloudMatrixUser
        this.cloudMatrixKey = cloudMatrixKey
        this.cloudMatrixSessionBaseUrl = cloudMatrixSessionBaseUrl
        // Set only after every field above is assigned.
        isInitialised = true
    }

    fun getSdkPlayerFragment(entryId: String, isLive: Boolean, izSession: String?, contentName: String?): StreamSdkPlayerFragment {
        if (!isInitialised) {
            throw IllegalStateException("ICStreamSdk library not initialised.")
        }
        return StreamSdkPlayerFragment.newInstance(entryId, isLive, izSession, contentName)
    }
}
