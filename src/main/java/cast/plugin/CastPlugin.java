/*
 * Connects the player's event bus to a Cast session. The constructor wires listeners for
 * lifecycle, metadata and media events. If castContext is non-null and its c() returns true at
 * creation, it also registers the session listener, rebinds the current remoteMediaClient to
 * castPlayer by reflection and asks for the cast controls. Incoming media events end in loadMedia,
 * loadItems or a queue request sent on a client taken from castContext.j() or castPlayer.m. The
 * controlBarReady flag decides whether handlePlaybackLocation shows the controls at once or waits
 * for controlBarCreated, and playerStateListener turns ready-state changes back into didPlay or
 * didPause events tagged REMOTE.
 */
package cast.plugin;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import b.f.b.b.b1.a.l;
import b.f.b.b.n0;
import b.f.b.b.w0;
import b.f.b.c.c.n;
import b.f.b.c.c.r.d;
import b.f.b.c.c.r.h;
import b.f.b.c.c.r.l.x0;
import b.f.b.c.c.r.l.y0;

import cast.plugin.controller.CastController;

import com.brightcove.player.event.AbstractComponent;
import com.brightcove.player.event.Default;
import com.brightcove.player.event.Emits;
import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.ListensFor;
import com.brightcove.player.model.PlaybackLocation;
import com.google.android.gms.cast.MediaInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

@Emits(events = {
        "registerPlugin",
        "didPlay",
        "didPause",
        "castSessionStarted",
        "castSessionEnded",
})
@ListensFor(events = {
        "activityPaused",
        "activityResumed",
        "fragmentPaused",
        "fragmentResumed",
        "activityDestroyed",
        "fragmentDestroyed",
        "setMediaMetadata",
        "destroyCast",
        "setMediaInfo",
        "addMediaInfo",
        "setMediaQueueItem",
        "addMediaQueueItem",
        "controlBarCreated",
})

public class CastPlugin extends AbstractComponent {
    // Log tag used by the lifecycle and destroyCast listeners.
    public static final String TAG = CastPlugin.class.getSimpleName();

    // Built once from the session manager in the constructor; the listeners below also read its
    // fields m, d and g_3 directly.
    public final b.f.b.b.b1.a.i castPlayer;
    public Context context;
    // Re-read in registerSessionListener; while it is null or its c() is false, loadMedia and
    // ActivityDestroyedListener do nothing.
    public d castContext;
    // Copied from the config and passed as the Boolean argument of every load request built in
    // loadMedia.
    public boolean autoPlay;
    public final CastController castController;
    // False until ControlBarCreatedListener runs; handlePlaybackLocation reads it to choose
    // between showing controls now and waiting.
    public boolean controlBarReady;

    // autoPlay defaults to true and controlsEnabled to false; the constructor dereferences
    // context, so it must not be null.
    public static class PluginConfig {
        public boolean autoPlay = true;
        public EventEmitter emitter;
        public Context context;
        public boolean controlsEnabled;

        public PluginConfig(EventEmitter emitter, Context context) {
            this.emitter = emitter;
            this.context = context;
        }
    }

    public CastPlugin(PluginConfig config) {
        super(config.emitter, CastPlugin.class);

        // Keeping the application context means the plugin does not hold on to the Activity or
        // Fragment context it was given.
        this.context = config.context.getApplicationContext();
        this.autoPlay = config.autoPlay;

        this.castController = new CastController(context, config.emitter);
        // The controller starts with no controls view and the controls hidden; only
        // controlsEnabled comes from the config.
        this.castController.controlsView = null;
        this.castController.controlsShown = false;
        this.castController.controlsEnabled = config.controlsEnabled;

        b.f.b.c.c.r.b_2 sessionManager = b.f.b.c.c.r.b_2.c(this.context);
        this.castContext = sessionManager.b().c();

        this.castPlayer = new b.f.b.b.b1.a.i(sessionManager);

        this.addListener("setMediaMetadata", new MediaMetadataListener());
        this.addListener("destroyCast", new DestroyCastListener());
        // One listener instance serves both the activity and the fragment variant of each
        // lifecycle event.
        ActivityPausedListener activityPausedListener = new ActivityPausedListener();
        this.addListener("activityPaused", activityPausedListener);
        this.addListener("fragmentPaused", activityPausedListener);
        ActivityResumedListener activityResumedListener = new ActivityResumedListener();
        this.addListener("activityResumed", activityResumedListener);
        this.addListener("fragmentResumed", activityResumedListener);
        ActivityDestroyedListener activityDestroyedListener = new ActivityDestroyedListener();
        this.addListener("activityDestroyed", activityDestroyedListener);
        this.addListener("fragmentDestroyed", activityDestroyedListener);

        MediaEventListener mediaEventListener = new MediaEventListener();
        this.addListener("setMediaInfo", mediaEventListener);
        this.addListener("setMediaQueueItem", mediaEventListener);
        this.addListener("addMediaInfo", mediaEventListener);
        this.addListener("addMediaQueueItem", mediaEventListener);

        // Registered before handlePlaybackLocation can run below, so the flag is set by the first
        // controlBarCreated even when a ControlBarReadyListener is also waiting for it.
        this.eventEmitter.once("controlBarCreated", new ControlBarCreatedListener(this));

        // The remote branch runs only when a session already exists as the plugin is created;
        // otherwise controls stay hidden until something calls handlePlaybackLocation.
        if (this.castContext != null && this.castContext.c()) {
            this.registerSessionListener();

            try {
                if (this.castContext != null && this.castContext.c())
                {
                    b.f.b.c.c.r.l.h remoteMediaClient = this.castContext.j();
                    if (remoteMediaClient != null)
                    {
                        // These reads only feed diagnostic logging and change no state.
                        MediaInfo info = remoteMediaClient.f();
                        Log.w("MEDIAINFO", "Media Info:" + info);
                        if (info != null)
                        {
                            Log.w("MEDIAINFO", "Media Info ID:" + info.e);
                            Log.w("MEDIAINFO", "Media Info Custom Data:" + info.r);
                        }
                    }

                    // Re-attach the current remote media client to the cast player.
                    Method[] methods = b.f.b.b.b1.a.i.class.getDeclaredMethods();
                    // Uses the first declared method named setRemoteMediaClient. If none exists,
                    // the loop ends without any call.
                    for (Method method : methods)
                    {
                        if (method.getName().equals("setRemoteMediaClient"))
                        {
                            method.setAccessible(true);
                            // Called twice, first with null and then with the current client,
                            // which may itself be null when j() returned null.
                            method.invoke(this.castPlayer, (b.f.b.c.c.r.l.h) null);
                            method.invoke(this.castPlayer, remoteMediaClient);
                            method.setAccessible(false);
                            break;
                        }
                    }
                }
            } catch (IllegalAccessException e) {
                // Either reflection failure is only printed; construction continues and the
                // controls are still requested below.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }

            // REMOTE shows the cast controls now if the bar already exists, or once
            // controlBarCreated fires.
            this.handlePlaybackLocation(PlaybackLocation.REMOTE);
        }

        // Field initializers run before this constructor body, so playbackListener and
        // playerStateListener are already non-null here; they are attached whether or not a
        // session exists.
        this.castPlayer.l = this.playbackListener;
        this.castPlayer.k(this.playerStateListener);

        // registerPlugin is emitted last, after every listener is in place, with pluginName set to
        // "cast".
        Map<String, Object> properties = new HashMap<>();
        properties.put("pluginName", "cast");
        this.eventEmitter.emit("registerPlugin", properties);
    }

    // Returns null when castPlayer.J() returns null. If remoteMediaClient.H() is false, it returns
    // the result of h.C(17, null). Otherwise it builds an x0 request for the given items, passes
    // it to B and returns it. For example, loadItems(item) builds an x0 over a one-element array.
    public b.f.b.c.f.m.d<b.f.b.c.c.r.l.h.c> loadItems(b.f.b.c.c.l ... mediaQueueItems) {
        n mediaStatus = this.castPlayer.J();
        b.f.b.c.f.m.d result = null;
        if (mediaStatus != null) {
            b.f.b.c.c.r.l.h remoteMediaClient = this.castPlayer.m;
            b.f.b.c.c.r.f.l("Must be called from the main thread.");
            if (!remoteMediaClient.H()) {
                result = b.f.b.c.c.r.l.h.C(17, null);
            } else {
                x0 request = new x0(remoteMediaClient, remoteMediaClient.h, mediaQueueItems, 0, null);
                result = request;
                remoteMediaClient.B(request);
            }
        }
        return result;
    }

    // REMOTE shows the controls at once when controlBarReady is true, or else defers to a one-shot
    // listener; any other location hides them immediately.
    public final void handlePlaybackLocation(PlaybackLocation location) {
        if (location == PlaybackLocation.REMOTE) {
            if (this.controlBarReady) {
                this.castController.setCastControlsVisible(true);
            } else {
                // Each call made before the bar exists adds another one-shot listener, and all of
                // them show the controls when the event arrives.
                this.eventEmitter.once("controlBarCreated", new ControlBarReadyListener(this));
            }
        } else {
            this.castController.setCastControlsVisible(false);
        }
    }

    // Refreshes castContext from a fresh session-manager lookup, announces the session with
    // castPlayer under the key "castPlayer", then registers positionLogger for h-typed sessions;
    // listeners of castSessionStarted therefore run before positionLogger is attached.
    public final void registerSessionListener() {
        b.f.b.c.c.r.b_2 sessionManager = b.f.b.c.c.r.b_2.c(this.context);
        this.castContext= sessionManager.b().c();

        this.eventEmitter.emit("castSessionStarted", Collections.singletonMap("castPlayer", this.castPlayer));

        b.f.b.c.c.r.f.l("Must be called from the main thread.");
        sessionManager.b().a(positionLogger, h.class);
    }

    // Does nothing when castContext is null, its c() is false or j() returns null. Otherwise it
    // sends a load request carrying media, autoPlay, startPosition and a rate of 1.0. For example,
    // setMediaInfo with playheadPosition -1 arrives here as loadMedia(info, 0).
    public void loadMedia(MediaInfo media, long startPosition) {
        if (this.castContext != null && this.castContext.c()) {
            b.f.b.c.c.r.l.h remoteMediaClient = this.castContext.j();
            if (remoteMediaClient != null) {
                Boolean autoPlay = this.autoPlay;
                // The playback rate is fixed at 1.0.
                if (Double.compare(1.0, 2.0) > 0 || Double.compare(1.0, 0.5) < 0) {
                    throw new IllegalArgumentException("playbackRate must be between PLAYBACK_RATE_MIN and PLAYBACK_RATE_MAX");
                }
                b.f.b.c.c.h loadRequest = new b.f.b.c.c.h(media, null, autoPlay, startPosition, 1.0, null, null, null, null, null);
                b.f.b.c.c.r.f.l("Must be called from the main thread.");
                // When H() is false the request is never sent, and the value returned by C(17,
                // null) is discarded.
                if (!remoteMediaClient.H()) {
                    b.f.b.c.c.r.l.h.C(17, null);
                } else {
                    remoteMediaClient.B(new b.f.b.c.c.r.l.n(remoteMediaClient, remoteMediaClient.h, loadRequest));
                }
            }
        }
    }

    // Overrides only p, logging castPlayer's current position; every other callback keeps the
    // adapter's empty body.
    public SessionListenerAdapter positionLogger = new SessionListenerAdapter() {
        @Override public void p(h session) {
            long currentPosition = CastPlugin.this.castPlayer.getCurrentPosition();
            Log.w("MEDIAINFO", "ContentPosition:" + currentPosition);
        }
    };

    /**
     * Listens to events from the Brightcove SDK that should be used to communicate with the
     * CastPlayer to launch the appropriate media on Cast devices.
     */
    public class MediaEventListener implements EventListener {

        /**
         * Returns null when the property is absent or holds some other type.
         */
        public final MediaInfo fetchMediaInfo(Event event) {
            Object mediaInfo = event.getProperties().get("castMediaInfo");
            return mediaInfo instanceof MediaInfo ? (MediaInfo) mediaInfo : null;
        }

        public final b.f.b.c.c.l fetchMediaQueueItem(Event event) {
            Object mediaQueueItem = event.getProperties()
                    .get("castMediaQueueItem");
            return mediaQueueItem instanceof b.f.b.c.c.l
                    ? (b.f.b.c.c.l) mediaQueueItem
                    : null;
        }

        /**
         * Dispatches on the event type; any type outside the four cases falls through without
         * effect.
         */
        @Override
        @Default
        public void processEvent(Event event) {
            switch (event.getType()) {
                case "setMediaInfo": {
                    MediaInfo mediaInfo = fetchMediaInfo(event);
                    // -1 becomes 0, so -1 loads from 0 and 12000 loads from 12000, widened to
                    // long.
                    int expectedSeekPosition = event.getIntegerProperty("playheadPosition");
                    if (expectedSeekPosition == -1) {
                        expectedSeekPosition = 0;
                    }

                    loadMedia(mediaInfo, (long) expectedSeekPosition);
                    break;
                }

                case "setMediaQueueItem": {
                    b.f.b.c.c.l mediaQueueItem = fetchMediaQueueItem(event);
                    int expectedSeekPosition = event.getIntegerProperty("playheadPosition");
                    if (expectedSeekPosition == -1) {
                        expectedSeekPosition = 0;
                    }

                    long positionMs = expectedSeekPosition;
                    b.f.b.c.c.l[] items = {mediaQueueItem};
                    // This path uses castPlayer.m rather than castContext.j(); when it is null the
                    // event is dropped silently.
                    b.f.b.c.c.r.l.h remoteMediaClient = castPlayer.m;
                    if (remoteMediaClient != null) {
                        // An unset time starts the item from the beginning.
                        long startPosition = positionMs == -9223372036854775807L ? 0L : positionMs;
                        castPlayer.y = true;
                        int repeatMode = b.f.b.b.b1.a.i.I(0);
                        b.f.b.c.c.r.f.l("Must be called from the main thread.");
                        if (!remoteMediaClient.H()) {
                            b.f.b.c.c.r.l.h.C(17, null);
                        } else {
                            // Sends a one-item queue starting at index 0 from startPosition, using
                            // the repeat mode from I(0).
                            remoteMediaClient.B(new y0(remoteMediaClient, remoteMediaClient.h, items, 0, repeatMode, startPosition, null));
                        }
                    }
                    break;
                }

                case "addMediaInfo": {
                    MediaInfo mediaInfo = fetchMediaInfo(event);

                    // The item is built before the checks. A null mediaInfo throws
                    // IllegalArgumentException out of processEvent before loadItems runs; the
                    // other checks inspect the new item's fields.
                    b.f.b.c.c.l mediaQueueItem = new b.f.b.c.c.l(mediaInfo, 0, true, Double.NaN, Double.POSITIVE_INFINITY, 0.0, null,
                            null);
                    if (mediaInfo == null) {
                        throw new IllegalArgumentException("media cannot be null.");
                    }
                    if (mediaQueueItem.e == null) {
                        throw new IllegalArgumentException("media cannot be null.");
                    }
                    if (!Double.isNaN(mediaQueueItem.h) && mediaQueueItem.h < 0.0) {
                        throw new IllegalArgumentException("startTime cannot be negative or NaN.");
                    }
                    if (Double.isNaN(mediaQueueItem.i)) {
                        throw new IllegalArgumentException("playbackDuration cannot be NaN.");
                    }
                    if (Double.isNaN(mediaQueueItem.j) || mediaQueueItem.j < 0.0) {
                        throw new IllegalArgumentException("preloadTime cannot be negative or Nan.");
                    }
                    loadItems(mediaQueueItem);
                    break;
                }

                case "addMediaQueueItem": {
                    // A missing or mistyped castMediaQueueItem reaches loadItems as a one-element
                    // array holding null.
                    b.f.b.c.c.l mediaQueueItem = fetchMediaQueueItem(event);

                    loadItems(mediaQueueItem);
                    break;
                }
            }
        }
    }

    // Uses a ready castMediaMetadataObject when present, cast to b.f.b.c.c.i, or else builds movie
    // metadata from the individual string properties. It then wraps the metadata in a MediaInfo
    // that always loads from position 0.
    public class MediaMetadataListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            b.f.b.c.c.i movieMetadata;
            Object metadata = event.properties.get("castMediaMetadataObject");
            if (metadata == null) {
                // 1: movie metadata
                movieMetadata = new b.f.b.c.c.i(1);
                movieMetadata.g1("com.google.android.gms.cast.metadata.SUBTITLE", (String) event.properties.get("castMediaMetadataSubtitle"));
                movieMetadata.g1("com.google.android.gms.cast.metadata.TITLE", (String) event.properties.get("castMediaMetadataTitle"));
                movieMetadata.g1("com.google.android.gms.cast.metadata.STUDIO", (String) event.properties.get("castMediaMetadataStudio"));
                movieMetadata.g1("castMediaMetadataVideoId", (String) event.properties.get("castMediaMetadataVideoId"));
                b.f.b.c.f.o.a image = new b.f.b.c.f.o.a(Uri.parse((String) event.properties.get("castMediaMetadataImageUrl")), 0, 0);
                // Two images are added in order: the normal image URL first, then the big image
                // URL.
                movieMetadata.g.add(image);
                b.f.b.c.f.o.a image2 = new b.f.b.c.f.o.a(Uri.parse((String) event.properties.get("castMediaMetadataBigImageUrl")), 0, 0);
                movieMetadata.g.add(image2);
            } else {
                movieMetadata = (b.f.b.c.c.i) metadata;
            }

            String contentType = (String) event.properties.get("castMediaMetadataContentType");
            String contentUrl = (String) event.properties.get("castMediaMetadataUrl");
            // The content URL doubles as the MediaInfo id.
            String id = contentUrl;

            MediaInfo mediaInfo = new MediaInfo(id, -1, null, null, -1L, null, null, null, null, null, null, null, -1L);
            // A null URL throws after the MediaInfo object exists but before loadMedia, so nothing
            // reaches the session.
            if (contentUrl == null) {
                throw new IllegalArgumentException("contentID cannot be null");
            }

            // 1: buffered stream
            mediaInfo.f_3 = 1;
            mediaInfo.g = contentType;
            mediaInfo.h = movieMetadata;

            loadMedia(mediaInfo, 0L);
        }
    }

    // Only logs; pausing the host does not touch the Cast session.
    public class ActivityPausedListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            Log.v(TAG, "OnLifecyclePausedListener:");
        }
    }

    // Only logs; resuming does not re-register listeners or reload media.
    public class ActivityResumedListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            Log.v(TAG, "OnLifecycleResumedListener:");
        }
    }

    public class ActivityDestroyedListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            // Controls are hidden only while a session is active; the session itself is left
            // running.
            if (CastPlugin.this.castContext != null && CastPlugin.this.castContext.c()) {
                if (CastPlugin.this.castController != null) {
                    CastPlugin.this.castController.setCastControlsVisible(false);
                }
            }
        }
    }

    public class DestroyCastListener implements EventListener {
        @Override
        public void processEvent(Event event) {
            // Unregisters castPlayer.g_3 for d-typed sessions through e, then calls b(false) on
            // the same manager; castContext, controlBarReady and the controls are left unchanged.
            Log.v(TAG, "OnDestroyCastListener:");
            b.f.b.c.c.r.i sessionManager = castPlayer.d.b();
            sessionManager.e(castPlayer.g_3, d.class);
            sessionManager.b(false);
        }
    }

    // Only state 3 produces events: (true, 3) emits didPlay, (false, 3) emits didPause, and (true,
    // 2) emits nothing. Timeline and discontinuity changes are ignored.
    public n0.b_2 playerStateListener = new n0.a() {
        @Override
        public void onTimelineChanged(w0 timeline, Object manifest, int reason) {

        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // 3: ready
            if (playbackState == 3) {
                if (playWhenReady) {
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("playbackLocation", PlaybackLocation.REMOTE);
                    eventEmitter.emit("didPlay", properties);
                } else {
                    Map<String, Object> properties = new HashMap<String, Object>();
                    properties.put("playbackLocation", PlaybackLocation.REMOTE);
                    eventEmitter.emit("didPause", properties);
                }
            }
        }

        @Override
        public void onPositionDiscontinuity(int reason) {

        }
    };

    // An empty subclass of l, assigned to castPlayer.l in the constructor.
    public l playbackListener = new l() {

    };
}
