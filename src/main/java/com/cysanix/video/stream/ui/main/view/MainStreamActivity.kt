/*
 * An abstract screen that acts as the view for a main-stream presenter: it builds that presenter,
 * drives it from the activity lifecycle and receives its callbacks. On resume it asks the
 * presenter to check live coverage and audio status, and on pause it tells the presenter to pause.
 * The presenter's results come back through the contract methods. Subclasses must supply the two
 * success handlers. The other callbacks forward to MainStreamViewExtension, mostly with this
 * activity as context.
 */
package com.cysanix.video.stream.ui.main.view

import android.support.v7.app.AppCompatActivity
import com.cysanix.tracker.core.Tracker
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.main.presenter.MainStreamPresenter
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class MainStreamActivity : AppCompatActivity(), MainStreamContract.View {

    abstract override fun onCheckAudioStatusSuccess(playing: Boolean)

    abstract override fun onCheckLiveCoverageSuccess(video: Boolean, audio: Boolean)

    /**
     * The flag is the current playback state, not the wanted one: true stops audio locally, while
     * false asks the presenter to start live audio.
     */
    override var onAudioClickListener: (Boolean) -> Unit = { playing ->
        if (playing) stopAudio() else livePresenter.onPlayLiveAudio()
    }

    /**
     * Created on first access and then reused; work runs on the IO scheduler and results are
     * observed on the main thread, so view callbacks arrive on the UI thread.
     */
    val livePresenter: MainStreamContract.Presenter by lazy {
        MainStreamPresenter(
            view = this,
            appRepository = LiveStreamRepository(),
            subscribeOn = Schedulers.io(),
            observeOn = AndroidSchedulers.mainThread(),
            tracker = Tracker.getInstance()
        )
    }

    override fun onPause() {
        super.onPause()
        livePresenter.pause()
    }

    override fun onResume() {
        super.onResume()
        // Both checks run again on every resume, so coverage and audio state are refreshed each
        // time the screen returns to the foreground.
        livePresenter.checkLiveCoverage()
        livePresenter.checkAudioStatus()
    }

    override fun promptForLocation() {
        MainStreamViewExtension.promptForLocation(this)
    }

    override fun stopAudio() {
        MainStreamViewExtension.stopAudio(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every permission result is passed on unfiltered, together with its requestCode.
        livePresenter.handleLocationPermissionResult(requestCode, permissions, grantResults)
    }

    /**
     * Returned as a Single so the presenter can chain the lookup into its own reactive flow.
     */
    override fun getCountryCode(): Single<String> {
        return MainStreamViewExtension.getCountryCode(this)
    }

    override fun onCheckAudioStatusError(throwable: Throwable) {
        MainStreamViewExtension.onCheckAudioStatusError(throwable)
    }

    override fun onCheckLiveCoverageError(throwable: Throwable) {
        MainStreamViewExtension.onCheckLiveCoverageError(this, throwable)
    }

    override fun onLoginError(throwable: Throwable) {
        MainStreamViewExtension.onLoginError(this, throwable)
    }

    override fun onLoginSuccess() {
        MainStreamViewExtension.onLoginSuccess()
    }

    override fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String) {
        MainStreamViewExtension.onPlayLiveAudioSuccess(this, streamUrl, streamId)
    }

    override fun onPlayLiveVideoSuccess(streamUrl: String, streamId: String, wideVineURL: String) {
        MainStreamViewExtension.onPlayLiveVideoSuccess(this, streamUrl, streamId, wideVineURL)
    }

    override fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean) {
        MainStreamViewExtension.onPlayVideoSuccess(this, streamUrl, streamId, isFree)
    }

    override fun isAudioPlaying(): Single<Boolean> {
        return MainStreamViewExtension.isAudioPlaying(this)
    }

    override fun onRequestingLogin() {
        MainStreamViewExtension.onRequestingLogin(this)
    }
}
