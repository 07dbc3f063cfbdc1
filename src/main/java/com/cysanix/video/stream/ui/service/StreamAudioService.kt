package com.cysanix.video.stream.ui.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import b.b.j.a.X
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.gms.internal.cast.zzes
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import n.a.b_2
import java.util.Random

class StreamAudioService : Service(), StreamAudioContract.View {

    /**
     * Lazy, so the presenter is built on first use, once the Service is attached to its context.
     */
    private val presenter: StreamAudioContract.Presenter by lazy {
        StreamAudioPresenter(this, StreamAudioRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
    }

    private var player: SimpleExoPlayer? = null

    private fun createNotificationChannel(): String {
        val channelId = "live_audio_service"
        val channelName = "Live Audio Service"
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        return channelId
    }

    override fun initialiseMediaPlayer(streamUrl: String) {
        val bandwidthMeter = DefaultBandwidthMeter()
        val videoTrackSelection = AdaptiveTrackSelection.Factory(bandwidthMeter)
        val trackSelector = DefaultTrackSelector(videoTrackSelection)
        // The presenter receives player events as this player's listener.
        player = ExoPlayerFactory.newSimpleInstance(this, trackSelector).apply {
            addListener(presenter)
        }

        // Connect timeout 60000 ms, read timeout 30000 ms; true allows redirects between http and
        // https.
        val dataSourceFactory = DefaultHttpDataSourceFactory(
                Util.getUserAgent(this, packageName),
                null,
                60000,
                30000,
                true)

        val mediaSource = HlsMediaSource(Uri.parse(streamUrl), dataSourceFactory, null, null)
        player?.prepare(mediaSource)

        // Playback starts as soon as preparation is queued, and the status shows "playing" right
        // away.
        play()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        b_2.c.a("Starting live audio service")
        // PhoneStateListener binds to the Looper of the thread that creates it, so that thread
        // needs one before the presenter builds the listener.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }

        // Without READ_PHONE_STATE, listen() throws. The failure is logged and playback still
        // runs, just without reacting to calls.
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.listen(presenter.getPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE)
        } catch (se: SecurityException) {
            b_2.c.a(se, "Failed setting up telephony manager listener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        b_2.c.a("Stopping live audio service")
        presenter.clear()

        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // Unregisters the same listener registered in onCreate; LISTEN_NONE stops all call-state
        // callbacks.
        telephonyManager?.listen(presenter.getPhoneStateListener(), PhoneStateListener.LISTEN_NONE)

        player?.stop()
        player?.release()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.cancel(101)
        // true also removes the foreground notification.
        stopForeground(true)
    }

    override fun onPlayerStateBuffering() {
        setNotificationStatus(R.string.vid_stream_audio_notification_loading)
    }

    override fun onPlayerStateReady() {
        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
    }

    /**
     * A live stream that ends is treated as a drop and restarted rather than stopping the service.
     */
    override fun onPlayerStateEnded() {
        presenter.scheduleRestart()
    }

    override fun onSessionError(error: Throwable) {
        // Only a subscription failure gets its own message; every other error shows the generic
        // text, and the service stops either way.
        val errorStringRes = if (error is MainStreamContract.StreamInvalidSubscriptionException) {
            R.string.vid_stream_audio_subscription_error
        } else {
            R.string.vid_stream_audio_error
        }

        zzes.c(this, getString(errorStringRes))
        stopSelf()
    }

    override fun onRequestRestart() {
        setNotificationStatus(R.string.vid_stream_audio_notification_restarting)
    }

    override fun onRestartSuccess(streamUrl: String) {
        initialiseMediaPlayer(streamUrl)
    }

    override fun onRestartError(error: Throwable) {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        val streamUrl = intent.getStringExtra("url")
        val streamId = intent.getStringExtra("audio_id")
        presenter.init(streamUrl, streamId)
        return Service.START_STICKY
    }

    override fun pause() {
        setNotificationStatus(R.string.vid_stream_audio_notification_paused)
        player?.playWhenReady = false
    }

    override fun play() {
        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
        player?.playWhenReady = true
    }

    override fun setNotificationStatus(res: Int) {
        // Channels exist only on API 26 and above; recreating an existing channel is a no-op.
        // Older versions get an empty id.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()
        else
            ""

        // A fresh random request code per update, combined with FLAG_UPDATE_CURRENT, means each
        // status change builds its own PendingIntent.
        val notificationId = Random().nextInt()
        val appContext = applicationContext
        val notificationIntent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
        val pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        val builder = X(this, channelId).apply {
            // content title and text
            c(appContext.getString(R.string.vid_stream_audio_notification_title))
            b(appContext.getString(res))
            // tap action
            f = pendingIntent

            a(Notification.FLAG_AUTO_CANCEL, false)
            a(Notification.FLAG_ONGOING_EVENT, true)
            a(Notification.FLAG_ONLY_ALERT_ONCE, true)
            // small and large icon
            N.icon = R.drawable.ic_vid_audio_service_small_icon
            a(BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_vid_audio_service_large_icon))
            // priority
            l = Notification.PRIORITY_HIGH
        }.a()

        // Every status change reposts under the fixed id 101, replacing the one notification
        // instead of stacking new ones; onDestroy cancels the same id.
        startForeground(101, builder)
    }

}
