/*
 * getPlayerConfig fetches a Kaltura session for entryId on ioScheduler and publishes one
 * KPPlayerConfig, or posts an error message event. onVideoStarted records a start timestamp,
 * position and duration; onVideoStopped or onVideoCompleted turn them into one
 * BroadcastAudioVisual and clear the start. The file also adds postEvent, which wraps a value in
 * an Event before posting it.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.core.event.Event
import app.tracking.event.BroadcastAudioVisual
import app.util.toFormattedString
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.ICStreamSdk
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository
import com.kaltura.playersdk.KPPlayerConfig
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import java.util.Date

/** Posts a one-shot event, from any thread. */
fun <T> MutableLiveData<Event<T>>.postEvent(content: T) = postValue(Event(content))

/**
 * The Kaltura player's model: gets a Kaltura session for the entry, then hands the player its configuration
 * (the SDK's server, ui-conf and partner ids, the entry and the session); reports each watched span
 * (start to pause or end) to the tracker.
 */
internal class StreamSdkPlayerViewModel(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster,
    private val isLive: Boolean,
    private val entryId: String,
    private val izSession: String?,
    private val contentName: String?,
    private val sessionRepository: StreamSdkSessionRepository
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val playerConfig = MutableLiveData<KPPlayerConfig>()
    val kpPlayerConfig: LiveData<KPPlayerConfig> = playerConfig
    // Carries the failure message once; an error with no message posts an empty string.
    val genericErrorLiveData = MutableLiveData<Event<String>>()

    // Non-null only between a start and the next stop or completion; trackWatched is gated on it.
    private var startTimestamp: String? = null
    // In ms, converted from the player's seconds; null when the player gave none.
    private var startPoint: Long? = null
    private var duration: Long? = null

    fun getPlayerConfig() {
        // A config already published is kept, so repeat calls return at once.
        if (playerConfig.value != null) return
        disposables.add(sessionRepository.getKSession(entryId)
            .subscribeOn(ioScheduler)
            .observeOn(uiScheduler)
            .subscribe({ ks ->
                playerConfig.value = KPPlayerConfig(ICStreamSdk.serverUrl, ICStreamSdk.configId, ICStreamSdk.partnerId)
                    .setEntryId(entryId)
                    .setKS(ks)
            }, { genericErrorLiveData.postEvent(it.message ?: "") }))
    }

    fun onVideoStarted(currentTime: Float?, durationSec: Float?) {
        startTimestamp = Date().toFormattedString(TIMESTAMP_FORMAT)
        // Seconds to ms: 12.5 s becomes 12500; fractions of a ms are truncated.
        startPoint = currentTime?.let { (it * 1000).toLong() }
        duration = durationSec?.let { (it * 1000).toLong() }
    }

    fun onVideoStopped(currentTime: Float?) = trackWatched(currentTime)

    fun onVideoCompleted(currentTime: Float?) = trackWatched(currentTime)

    /** One span per start: a pause or end without a start before it is not reported. */
    private fun trackWatched(currentTime: Float?) {
        val start = startTimestamp ?: return
        // The end position is converted like the start one, so both are ms; duration and
        // startPoint come from the last onVideoStarted.
        trackingBroadcaster.broadcast(BroadcastAudioVisual(
            entryId, "StreamAMG", contentName, if (isLive) "Live Video" else "Video", duration, start,
            Date().toFormattedString(TIMESTAMP_FORMAT), startPoint, currentTime?.let { (it * 1000).toLong() }))
        // Cleared so a completion after a stop, or a second stop, sends nothing.
        startTimestamp = null
    }

    override fun onCleared() {
        // Cancels a session request still running when the model goes away.
        disposables.clear()
    }

    private companion object {
        /**
         * Quoted 'T' and 'Z' print as literal characters, not pattern letters.
         */
        const val TIMESTAMP_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    }
}
