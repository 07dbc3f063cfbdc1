/*
 * Static adapter that forwards audio track underrun reports to an InternalErrorListener and
 * discards the event-time argument. The legacy overload takes the same values without eventTime
 * and does nothing.
 */
package display.listeners;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;

/**
 * Utilities forwarding internal errors.
 */
public final class InternalErrorForwarder {

    public static void forwardAudioTrackUnderrun(ExoPlayerVideoDisplayComponent.InternalErrorListener listener, b.f.b.b.x0.b_2.a eventTime,
                                           int bufferPosition, long elapsedTime, long elapsedSinceLastTime) {
        // The arguments pass through in their original order: the buffer position first, then the
        // two elapsed times.
        listener.onAudioTrackUnderrun(bufferPosition, elapsedTime, elapsedSinceLastTime);
    }

    // Deprecated callback that intentionally does nothing.
    @Deprecated
    public static void notifyAudioTrackUnderrunLegacy(ExoPlayerVideoDisplayComponent.InternalErrorListener listener, int bufferPosition, long elapsedTime, long elapsedSinceLastTime) {
    }

}
