/*
 * Plays an HLS audio stream with ExoPlayer inside a foreground Android service and keeps a status
 * notification up while it runs. onStartCommand passes the intent's url and audio_id extras to the
 * presenter, which calls back into the service through the View interface to build the player,
 * play, pause, report errors or restart. The presenter also listens to the player and to call
 * state. It is registered on each new player and with the telephony service in onCreate, and
 * removed again in initialiseMediaPlayer and onDestroy. Every status change reposts notification
 * 101 through startForeground.
 */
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
import android.widget.Toast
import androidx.core.app.NotificationCompat
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.util.Util
import com.cysanix.video.stream.R
import com.cysanix.video.stream.core.data.data.StreamAudioContract
import com.cysanix.video.stream.core.data.data.StreamAudioRepository
import com.cysanix.video.stream.core.data.main.MainStreamContract
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.Random

class StreamAudioService : Service(), StreamAudioContract.View {

    /**
     * Lazy, so `this` is passed only after the service is constructed; the presenter is built on
     * first use.
     */
    private val presenter: StreamAudioContract.Presenter by lazy {
        StreamAudioPresenter(this, StreamAudioRepository(), Schedulers.io(), AndroidSchedulers.mainThread())
    }

    /**
     * Null until initialiseMediaPlayer runs, and replaced on each call. All uses are null-safe, so
     * play or pause before then only update the notification.
     */
    private var player: ExoPlayer? = null

    /**
     * Registering a channel whose id already exists does not create a second one, so calling this
     * on every status update is harmless.
     */
    private fun createNotificationChannel(): String {
        val channelId = "live_audio_service"
        val channelName = "Live Audio Service"
        val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(channel)
        return channelId
    }

    override fun initialiseMediaPlayer(streamUrl: String) {
        val bandwidthMeter = DefaultBandwidthMeter.getSingletonInstance(this)
        val videoTrackSelection = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(this, videoTrackSelection)
        // The old player is detached before release so its final events do not reach the presenter
        // after the new player takes over.
        player?.removeListener(presenter)
        player?.stop()
        player?.release()
        player = ExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build().apply {
            addListener(presenter)
        }

        // Connect timeout is 60 s and read timeout 30 s; cross-protocol redirects let an http URL
        // redirect to https and be followed.
        val dataSourceFactory = DefaultHttpDataSource.Factory()
                .setUserAgent(Util.getUserAgent(this, packageName))
                .setConnectTimeoutMs(60000)
                .setReadTimeoutMs(30000)
                .setAllowCrossProtocolRedirects(true)

        val mediaSource = HlsMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(Uri.parse(streamUrl)))
        player?.setMediaSource(mediaSource)
        player?.prepare()

        // Sets playWhenReady, so audio starts as soon as prepare has buffered enough.
        play()
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("Starting live audio service")
        // Looper.prepare throws if the thread already has a Looper, so it runs only when none
        // exists.
        if (Looper.myLooper() == null) {
            Looper.prepare()
        }

        // Listening to call state can throw SecurityException when the permission is missing; the
        // service then keeps playing without call handling.
        try {
            val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.listen(presenter.getPhoneStateListener(), PhoneStateListener.LISTEN_CALL_STATE)
        } catch (se: SecurityException) {
            Timber.e(se, "Failed setting up telephony manager listener")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("Stopping live audio service")
        presenter.clear()

        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        // LISTEN_NONE stops call-state updates to the listener passed in.
        telephonyManager?.listen(presenter.getPhoneStateListener(), PhoneStateListener.LISTEN_NONE)

        player?.stop()
        player?.release()

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Same id that startForeground uses in setNotificationStatus.
        notificationManager.cancel(101)
        stopForeground(true)
    }

    override fun onPlayerStateBuffering() {
        setNotificationStatus(R.string.vid_stream_audio_notification_loading)
    }

    override fun onPlayerStateReady() {
        setNotificationStatus(R.string.vid_stream_audio_notification_playing)
    }

    /**
     * When the stream ends, the presenter is asked to schedule a restart rather than the service
     * stopping.
     */
    override fun onPlayerStateEnded() {
        presenter.scheduleRestart()
    }

    override fun onSessionError(error: Throwable) {
        // A subscription failure gets its own message and any other throwable a generic one.
        // Either way the service stops itself, which leads to onDestroy.
        val errorStringRes = if (error is MainStreamContract.StreamInvalidSubscriptionException) {
            R.string.vid_stream_audio_subscription_error
        } else {
            R.string.vid_stream_audio_error
        }

        Toast.makeText(this, getString(errorStringRes), Toast.LENGTH_SHORT).show()
        stopSelf()
    }

    override fun onRequestRestart() {
        setNotificationStatus(R.string.vid_stream_audio_notification_restarting)
    }

    /**
     * The restart delivers a URL, and the whole player is rebuilt around it.
     */
    override fun onRestartSuccess(streamUrl: String) {
        initialiseMediaPlayer(streamUrl)
    }

    override fun onRestartError(error: Throwable) {
        stopSelf()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With a null intent both values are null and go to the presenter unchanged.
        val streamUrl = intent?.getStringExtra("url")
        val streamId = intent?.getStringExtra("audio_id")
        presenter.init(streamUrl, streamId)
        // A restart after the process was killed gets the last intent again, so it replays the same stream.
        return Service.START_REDELIVER_INTENT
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
        // Channels exist only from API 26; below that NotificationCompat ignores the channel id,
        // so the empty string is unused.
        val channelId = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            createNotificationChannel()
        else
            ""

        // The random number serves only as the PendingIntent request code; the notification itself
        // always uses id 101.
        val notificationId = Random().nextInt()
        val appContext = applicationContext
        val notificationIntent = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
        val pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, channelId).apply {
            // content title and text
            setContentTitle(appContext.getString(R.string.vid_stream_audio_notification_title))
            setContentText(appContext.getString(res))
            // tap action
            setContentIntent(pendingIntent)

            setAutoCancel(false)
            setOngoing(true)
            // Ongoing keeps the user from swiping it away, and only-alert-once stops each status
            // update to id 101 from sounding again.
            setOnlyAlertOnce(true)
            // small and large icon
            setSmallIcon(R.drawable.ic_vid_audio_service_small_icon)
            setLargeIcon(BitmapFactory.decodeResource(appContext.resources, R.drawable.ic_vid_audio_service_large_icon))
            // priority
            setPriority(Notification.PRIORITY_HIGH)
        }.build()

        // Reposting with the same id replaces the visible notification's text while keeping the
        // service in the foreground.
        startForeground(101, builder)
    }

}
