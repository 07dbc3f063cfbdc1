package com.cysanix.video.stream.core

import android.app.Application
import com.cysanix.network.core.ICNetwork
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.session.StreamSessionRepository
import com.cysanix.video.stream.core.service.BelraLinSessionService
import com.cysanix.video.stream.core.service.SessionService
import com.cysanix.video.stream.core.service.StreamDrmService
import com.cysanix.video.stream.core.service.StreamVideoService

import com.cysanix.auth.ICAuth

object ICStreamVideo {

    internal lateinit var app: Application
    internal lateinit var optaId: String
    internal var requiresLoginOnFreeVideos: Boolean = false
    private var sessionBaseUrl: String? = null
    internal lateinit var streamPartnerId: String
    internal var liveStreamRequiresLoginOnlyWhenIsDrm: Boolean = true
    /**
     * Stays 0 until init runs, which defaults it to 25.
     */
    internal var limit: Int = 0

    /**
     * Initialise the library
     *
     * @param app The Application that this library is being used in
     * @param optaId The id for your instance
     * @param requiresLoginOnFreeVideos If free videos require login or not
     * @param streamPartnerId The stream partner id
     * @param sessionBaseUrl Base url of the session service, if any
     * @param limit The limit stored for the library
     * @param liveStreamRequiresLoginOnlyWhenIsDrm If live stream require login only when is drm
     */
    fun init(
        app: Application,
        optaId: String,
        requiresLoginOnFreeVideos: Boolean,
        streamPartnerId: String,
        sessionBaseUrl: String? = null,
        limit: Int = 25,
        liveStreamRequiresLoginOnlyWhenIsDrm: Boolean = true
    ) {
        // Every field is assigned before the auth check, so the given values stay in place even
        // when that check throws.
        this.app = app
        this.optaId = optaId
        this.requiresLoginOnFreeVideos = requiresLoginOnFreeVideos
        this.streamPartnerId = streamPartnerId
        this.sessionBaseUrl = sessionBaseUrl
        this.limit = limit
        this.liveStreamRequiresLoginOnlyWhenIsDrm = liveStreamRequiresLoginOnlyWhenIsDrm

        ICNetwork.init(app, false)

        // The auth library has to be initialised before this one
        if (!ICAuth.isReady) {
            throw IllegalStateException("ICAuth library not initialised.")
        }
    }

    /**
     * All lazy members below read fields set by init, so first access must come after init, or the
     * lateinit app throws.
     */
    internal val sessionRepository by lazy {
        StreamSessionRepository()
    }

    /**
     * Null when init got no sessionBaseUrl. The lazy value is computed once, so the result of the
     * first access stays even if init later runs with another URL.
     */
    internal val sessionService: SessionService? by lazy {
        sessionBaseUrl?.let { ICNetwork.getService(it, SessionService::class.java) }
    }

    internal val belraLinSessionService: BelraLinSessionService by lazy {
        ICNetwork.getService(
            app.getString(R.string.stream_base_url),
            BelraLinSessionService::class.java
        )
    }

    /**
     * Uses the same base URL as belraLinSessionService.
     */
    internal val videoService: StreamVideoService by lazy {
        ICNetwork.getService(
            app.getString(R.string.stream_base_url),
            StreamVideoService::class.java
        )
    }

    internal val streamDrmService: StreamDrmService by lazy {
        ICNetwork.getService(
            app.getString(R.string.stream_drm_base_url),
            StreamDrmService::class.java
        )
    }
}
