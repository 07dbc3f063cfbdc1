/*
 * init stores the URL and id on the repository and runs session(), which gets a token, then a
 * session for it, saves that as repository.kSession and delivers on uiScheduler; success tells the
 * view to start the player. onPlaybackStateChanged maps player states to view callbacks, and
 * scheduleRestart runs session() again after a delay. All subscriptions share one
 * CompositeDisposable that clear() empties.
 */
package com.cysanix.video.stream.ui.service

import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository
import com.google.android.exoplayer2.Player
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

/**
 * Live audio: gets a stream session for the signed-in user, then has the service play the session's stream;
 * pauses for phone calls; when the live stream ends, fetches a new session and restarts.
 */
class StreamAudioPresenter(
    private val view: StreamAudioContract.View,
    private val repository: StreamAudioRepository,
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler
) : StreamAudioContract.Presenter {

    private val disposables = CompositeDisposable()
    /**
     * Set when a non-idle call state pauses playback; only then does idle resume it.
     */
    private var pausedForCall = false

    private val phoneStateListener = object : PhoneStateListener() {
        override fun onCallStateChanged(state: Int, phoneNumber: String?) {
            // Trace: RINGING then OFFHOOK pause once; IDLE then plays and resets the flag; IDLE
            // with no earlier call does nothing.
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                if (pausedForCall) view.play()
                pausedForCall = false
            } else if (!pausedForCall) {
                pausedForCall = true
                view.pause()
            }
        }
    }

    /**
     * Each subscription makes fresh token and session requests; kSession is stored before the
     * result moves to uiScheduler, so view callbacks can already read it.
     */
    private fun session(): Single<String> = repository.getToken()
        .flatMap { token -> repository.getSession(token, repository.getTokenType()) }
        .doOnSuccess { repository.kSession = it }
        .subscribeOn(ioScheduler)
        .observeOn(uiScheduler)

    override fun init(streamUrl: String?, streamId: String?) {
        // Null becomes an empty string, so the view may receive an empty URL.
        repository.streamUrl = streamUrl ?: ""
        repository.streamId = streamId ?: ""
        disposables.add(session().subscribe({ view.initialiseMediaPlayer(repository.streamUrl) }, view::onSessionError))
    }

    override fun getPhoneStateListener(): PhoneStateListener = phoneStateListener

    override fun scheduleRestart() {
        view.onRequestRestart()
        // onRequestRestart is called at once; the requests wait RESTART_DELAY_SECONDS, and clear()
        // before then cancels them.
        disposables.add(session().delaySubscription(RESTART_DELAY_SECONDS, TimeUnit.SECONDS)
            .subscribe({ view.onRestartSuccess(repository.streamUrl) }, view::onRestartError))
    }

    override fun clear() {
        disposables.clear()
    }

    /**
     * STATE_IDLE is ignored.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_BUFFERING -> view.onPlayerStateBuffering()
            Player.STATE_READY -> view.onPlayerStateReady()
            Player.STATE_ENDED -> view.onPlayerStateEnded()
        }
    }

    private companion object {
        const val RESTART_DELAY_SECONDS = 5L
    }
}
