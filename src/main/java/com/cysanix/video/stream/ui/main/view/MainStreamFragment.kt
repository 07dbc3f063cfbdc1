/*
 * Serves as the base screen for the live stream, tying a presenter to the host activity. The
 * presenter is built lazily and does its work on the IO scheduler, delivering results on the main
 * thread. The view callbacks it calls hand off to extension functions in MainStreamViewExtension,
 * mostly on the host activity. Lifecycle events drive it: resume starts the coverage and audio
 * checks, pause calls the presenter's pause, and permission results are forwarded. Subclasses only
 * supply the two success callbacks that update their own UI.
 */
package com.cysanix.video.stream.ui.main.view

import android.support.v4.app.Fragment

import com.cysanix.tracker.core.Tracker
import com.cysanix.video.stream.core.data.main.LiveStreamRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import com.cysanix.video.stream.ui.main.presenter.MainStreamPresenter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class MainStreamFragment : Fragment(), MainStreamContract.View {

    /**
     * Built on first access, usually the first onResume, and holds a reference back to this
     * fragment as its view.
     */
    val livePresenter: MainStreamContract.Presenter by lazy {
        MainStreamPresenter(
            this,
            LiveStreamRepository(),
            Schedulers.io(),
            AndroidSchedulers.mainThread(),
            Tracker.default())
    }

    /**
     * Acts as a toggle: true stops audio through the host activity, and false asks the presenter
     * to start live audio.
     */
    override var onAudioClickListener: (Boolean) -> Unit = {
        if (it) {
            stopAudio()
        } else {
            livePresenter.onPlayLiveAudio()
        }
    }

    abstract override fun onCheckAudioStatusSuccess(playing: Boolean)

    abstract override fun onCheckLiveCoverageSuccess(video : Boolean, audio : Boolean)

    /**
     * requireActivity throws IllegalStateException if the fragment is not attached, so presenter
     * callbacks arriving after detach would fail here.
     */
    override fun getCountryCode(): Single<String> = with(MainStreamViewExtension) { requireActivity().getCountryCode() }

    override fun isAudioPlaying() = with(MainStreamViewExtension) { requireActivity().isAudioPlaying() }

    override fun onCheckAudioStatusError(throwable: Throwable) = with(MainStreamViewExtension) { onCheckAudioStatusError(throwable) }

    override fun onCheckLiveCoverageError(throwable: Throwable) = with(MainStreamViewExtension) { requireActivity().onCheckLiveCoverageError(throwable) }

    override fun onLoginError(throwable: Throwable) = with(MainStreamViewExtension) { requireActivity().onLoginError(throwable) }

    override fun onLoginSuccess() = with(MainStreamViewExtension) { onLoginSuccess() }

    override fun onPlayLiveAudioSuccess(streamUrl: String, streamId: String) = with(MainStreamViewExtension) { requireActivity().onPlayLiveAudioSuccess(streamUrl, streamId) }

    override fun onPlayLiveVideoSuccess(streamUrl: String, streamId: String, wideVineURL: String) = with(MainStreamViewExtension) { requireActivity().onPlayLiveVideoSuccess(streamUrl, streamId, wideVineURL) }

    override fun onPlayVideoSuccess(streamUrl: String, streamId: String, isFree: Boolean) = with(MainStreamViewExtension) { requireActivity().onPlayVideoSuccess(streamUrl, streamId, isFree) }

    override fun onRequestingLogin() = with(MainStreamViewExtension) { requireContext().onRequestingLogin() }

    override fun promptForLocation() = with(MainStreamViewExtension) { requireActivity().promptForLocation() }

    override fun stopAudio() = with(MainStreamViewExtension) { requireActivity().stopAudio() }

    override fun onResume() {
        super.onResume()

        // Both checks run on every resume, and their results come back through the success or
        // error callbacks above.
        livePresenter.checkLiveCoverage()
        livePresenter.checkAudioStatus()
    }

    override fun onPause() {
        super.onPause()

        livePresenter.pause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Super runs first, then the presenter decides by requestCode whether the result concerns
        // location.
        livePresenter.handleLocationPermissionResult(requestCode, permissions, grantResults)
    }
}
