/*
 * Plays a stream entry with a Kaltura PlayerViewController that is driven by a
 * StreamSdkPlayerViewModel. onCreate reads the arguments written by newInstance and builds the
 * view model, and onViewCreated subscribes to its LiveData and requests the player config. When
 * the config arrives, the player is attached to the host activity and initialised with it. Player
 * state changes go back to the view model as started, stopped or completed calls with the playback
 * time. Errors posted to genericErrorLiveData are logged, shown as a toast and close the activity;
 * viewModel is lateinit, so onCreate must run before onViewCreated.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import androidx.fragment.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import app.core.event.Event as UIEvent
import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.ICStreamSdk
import com.kaltura.playersdk.KPPlayerConfig
import com.kaltura.playersdk.PlayerViewController
import com.kaltura.playersdk.events.KPEventListener
import com.kaltura.playersdk.events.KPlayerState
import com.kaltura.playersdk.players.KMediaControl
import com.kaltura.playersdk.types.KPError

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

class StreamSdkPlayerFragment : Fragment() {

    private lateinit var viewModel: StreamSdkPlayerViewModel

    companion object {
        const val ENTRY_ID = "entryId"
        const val IZ_SESSION = "izSession"
        const val IS_LIVE = "isLive"
        const val CONTENT_NAME = "contentName"

        fun newInstance(
            entryId: String,
            isLive: Boolean,
            izSession: String? = null,
            contentName: String? = null
        ): StreamSdkPlayerFragment {
            return StreamSdkPlayerFragment().apply {
                arguments = Bundle().apply {
                    putString(ENTRY_ID, entryId)
                    putString(CONTENT_NAME, contentName)
                    putBoolean(IS_LIVE, isLive)
                    // The session key is written only when a session is given; onCreate then reads
                    // a missing key back as null.
                    izSession?.let { putString(IZ_SESSION, izSession) }
                }
            }
        }
    }

    private fun createViewModel(isLive: Boolean, entryId: String, izSession: String?, contentName: String?) {
        val ioThread = Schedulers.io()
        val mainThread = AndroidSchedulers.mainThread()

        // ViewModelProvider scoped to this fragment returns the existing view model after a
        // configuration change, so these factory arguments only matter on first creation.
        viewModel = ViewModelProvider(this,
            StreamSdkPlayerViewModelFactory(
                ioThread,
                mainThread,
                TrackingBroadcaster(),
                isLive,
                entryId,
                izSession,
                contentName,
                ICStreamSdk.sessionRepository
            )).get(StreamSdkPlayerViewModel::class.java)
    }

    /**
     * The toast is shown only while the fragment is attached, because context can be null
     * otherwise. finish is skipped when there is no activity.
     */
    private fun genericNetworkErrorHandling(errorMessage: String) {
        Timber.e(errorMessage)
        if (isAdded) {
            Toast.makeText(context, R.string.vid_stream_sdk_generic_error_message, Toast.LENGTH_LONG).show()
        }
        activity?.finish()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.vid__fragment_stream_sdk_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        observeViewModel()
        // The observers are registered first, so the config result and any error raised by this
        // request reach them.
        viewModel.getPlayerConfig()
    }

    override fun onPause() {
        super.onPause()
        (view!!.findViewById<PlayerViewController>(R.id.stream_sdk_player).mediaControl as KMediaControl?)?.pause()
    }

    private fun observeViewModel() {
        viewModel.kpPlayerConfig.observe(viewLifecycleOwner, object : Observer<KPPlayerConfig> {
            override fun onChanged(kpPlayerConfig: KPPlayerConfig) {
                // The player is attached to the host activity before it is configured.
                view!!.findViewById<PlayerViewController>(R.id.stream_sdk_player).loadPlayerIntoActivity(activity)
                kpPlayerConfig?.let { view!!.findViewById<PlayerViewController>(R.id.stream_sdk_player).initWithConfiguration(it) }
            }
        })

        viewModel.genericErrorLiveData.observe(viewLifecycleOwner, object : Observer<UIEvent<String>> {
            override fun onChanged(event: UIEvent<String>) {
                // Each posted event with non-null content ends in genericNetworkErrorHandling.
                event?.peekContent()?.let { genericNetworkErrorHandling(it) }
            }
        })

        view!!.findViewById<PlayerViewController>(R.id.stream_sdk_player).addEventListener(object : KPEventListener {
            override fun onKPlayerPlayheadUpdate(controller: PlayerViewController?, playhead: Float) {
                // Playhead updates are not tracked
            }

            override fun onKPlayerStateChanged(controller: PlayerViewController?, state: KPlayerState?) {
                Timber.d("KPlayer state changed ${state?.name}")

                // Example: a PAUSED state at 12.5 seconds calls onVideoStopped(12.5). States other
                // than PLAYING, PAUSED and ENDED are logged only.
                when (state) {
                    KPlayerState.PLAYING -> viewModel.onVideoStarted(controller?.currentPlaybackTime, controller?.durationSec)
                    KPlayerState.PAUSED -> viewModel.onVideoStopped(controller?.currentPlaybackTime)
                    KPlayerState.ENDED -> viewModel.onVideoCompleted(controller?.currentPlaybackTime)
                    else -> {}
                }
            }

            fun onKPlayerFullScreenToggeled(controller: PlayerViewController?, isInFullScreen: Boolean) {
                Timber.d("KPlayer fullscreen $isInFullScreen")
            }

            override fun onKPlayerError(controller: PlayerViewController?, error: KPError?) {
                // A null error or message becomes an empty string, which still runs the error
                // handling and closes the activity.
                viewModel.genericErrorLiveData.postEvent(error?.getMessage() ?: "")
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing entry id becomes an empty string instead of failing here.
        val entryId = arguments?.getString(ENTRY_ID) ?: ""
        val isLive = arguments?.getBoolean(IS_LIVE, false) ?: false
        val izSession = arguments?.getString(IZ_SESSION)
        val contentName = arguments?.getString(CONTENT_NAME)

        createViewModel(isLive, entryId, izSession, contentName)
    }
}
