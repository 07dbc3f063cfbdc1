/*
 * All loading starts in init: session() yields a session string, stored as repository.kSession
 * with empty turned into null; a DRM stream is then checked against the blacklist. The boolean
 * result sets showVideo and showUsername, and when true prepareMedia gets a wrapper with the DRM
 * flag and final stream URL; any failure goes to error instead. onVideoStarted and onVideoStopped
 * feed tracking and the stopped flag, which resume reads to post prepareMedia again.
 * getDrmSessionManager builds the Widevine manager from repository.drmUrl.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.tracking.event.BroadcastAudioVisual
import app.util.toFormattedString
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.ICStreamVideo
import com.cysanix.video.stream.core.data.video.StreamVideoRepository
import com.cysanix.video.stream.core.models.StreamVideoPlayerWrapper
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaDrm
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback
import com.google.android.exoplayer2.upstream.HttpDataSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/**
 * One stream's playback: gets a StreamAMG session for the stream (skipped for a free video when free videos
 * need no login), and for a DRM (Widevine) stream asks the stats service whether this viewer is blacklisted;
 * then has the screen play the session's stream URL, or keeps the blacklist overlay up. Reports each watched
 * span to the tracker, and has the player rebuilt when the screen comes back after a stop.
 */
class StreamVideoViewModel(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val repository: StreamVideoRepository,
    private val trackingBroadcaster: TrackingBroadcaster
) : ViewModel() {

    private val disposables = CompositeDisposable()
    /**
     * False also for a blacklisted viewer; never set when the chain fails.
     */
    private val mutableShowVideo = MutableLiveData<Boolean>()
    /**
     * True only for an allowed DRM stream.
     */
    private val mutableShowUsername = MutableLiveData<Boolean>()
    /**
     * resume posts the same wrapper again to make observers run once more.
     */
    private val mutablePrepareMedia = MutableLiveData<StreamVideoPlayerWrapper>()

    val showVideo: LiveData<Boolean> = mutableShowVideo
    val showUsername: LiveData<Boolean> = mutableShowUsername
    val prepareMedia: LiveData<StreamVideoPlayerWrapper> = mutablePrepareMedia
    /**
     * Set on uiScheduler with the failure from any step of the init chain.
     */
    val error = MutableLiveData<Throwable>()

    /** Playback position (ms) to restore, kept across rotation; null when nothing was saved. */
    var elapsed: Long? = null

    private var startTimestamp: String? = null
    /**
     * Set by onVideoStopped, cleared by onVideoStarted; resume acts only while it is set.
     */
    private var stopped = false

    init {
        // Runs once per model, at construction; onCleared cancels it if it is still running.
        disposables.add(session()
            .flatMap { kSession ->
                repository.kSession = kSession.ifEmpty { null }
                // Non-DRM streams skip the stats call and are always allowed.
                if (repository.isDrmVideo()) isNotBlacklisted() else Single.just(true)
            }
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ allowed ->
                mutableShowVideo.value = allowed
                // Examples: a DRM stream not blacklisted gives true and true; a plain stream gives
                // true and false; a blacklisted one gives false and false.
                mutableShowUsername.value = allowed && repository.isDrmVideo()
                // Built after kSession is stored in the flatMap above.
                if (allowed) mutablePrepareMedia.value = StreamVideoPlayerWrapper(repository.isDrmVideo(), repository.getStreamUrlFinal())
            }, { error.value = it }))
    }

    /**
     * A free video that needs no login gets "" with no request; otherwise a token, then a session
     * for that token and the repository's token type.
     */
    private fun session(): Single<String> =
        if (repository.isFree && !repository.requiresLoginOnFreeVideos) Single.just("")
        else repository.getToken().flatMap { repository.getSession(it, repository.getTokenType()) }

    /**
     * Inverted so true means play; the request uses values read when init's chain reaches it.
     */
    private fun isNotBlacklisted(): Single<Boolean> = ICStreamVideo.streamDrmService.getBlacklisted(
        repository.getUserAgent(), repository.getFakePlayerName(), repository.getEncodedIzSession(), repository.getCurrentTime()
    ).map { !it.blacklisted }

    /** Widevine sessions whose licences come from the stream's DRM URL. */
    fun getDrmSessionManager(httpDataSourceFactory: HttpDataSource.Factory): DrmSessionManager =
        DefaultDrmSessionManager.Builder()
            .setUuidAndExoMediaDrmProvider(C.WIDEVINE_UUID, FrameworkMediaDrm.DEFAULT_PROVIDER)
            .build(HttpMediaDrmCallback(repository.drmUrl, httpDataSourceFactory))

    /** The screen released its player on stop: hand it the stream again so it builds a new one. */
    fun resume() {
        // Assigning the same value makes LiveData notify its observers again; nothing happens
        // before the first wrapper exists or while not stopped.
        if (stopped) mutablePrepareMedia.value?.let { mutablePrepareMedia.value = it }
    }

    fun onVideoStarted() {
        // Cleared so a resume with no stop since does not rebuild the player.
        stopped = false
        startTimestamp = Date().toFormattedString(TIMESTAMP_FORMAT)
    }

    fun onVideoStopped() {
        // Set before tracking; the span's end position is whatever elapsed holds then, possibly
        // null.
        stopped = true
        trackWatched()
    }

    /**
     * Leaves stopped unset, so a resume after completion re-posts nothing.
     */
    fun onVideoCompleted() = trackWatched()

    private fun trackWatched() {
        // No start recorded since the last report means nothing to send.
        val start = startTimestamp ?: return
        trackingBroadcaster.broadcast(BroadcastAudioVisual(
            repository.streamId, "StreamAMG", null, if (repository.isLive) "Live Video" else "Video", null, start,
            Date().toFormattedString(TIMESTAMP_FORMAT), null, elapsed))
        startTimestamp = null
    }

    override fun onCleared() {
        disposables.clear()
    }

    private companion object {
        const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
