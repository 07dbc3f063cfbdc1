/*
 * Static adapters that forward decoder callbacks carrying an event-time argument to an
 * InfoListener, dropping arguments the listener does not take. The two legacy overloads accept
 * similar data and do nothing.
 */
package display.listeners;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;

public final class DecoderEventForwarder {

    public static void forwardDroppedFrames(ExoPlayerVideoDisplayComponent.InfoListener listener, b.f.b.b.x0.b_2.a eventTime,
                                      int count, long elapsedMs) {
        // eventTime is not used here; only the dropped-frame count and the elapsed time reach the
        // listener.
        listener.onDroppedFrames(count, elapsedMs);
    }

    // Deprecated callback that intentionally does nothing.
    @Deprecated
    public static void notifyDroppedFramesLegacy(ExoPlayerVideoDisplayComponent.InfoListener listener, int count, long elapsedMs) {
    }

    public static void forwardDecoderInitialized(ExoPlayerVideoDisplayComponent.InfoListener listener, b.f.b.b.x0.b_2.a eventTime,
                                           int trackType, String format, long initializeTimeMs) {
        // trackType is dropped, and the a field of eventTime is passed in the middle slot, between
        // format and initializeTimeMs.
        listener.onDecoderInitialized(format, eventTime.a, initializeTimeMs);
    }

    // Deprecated callback that intentionally does nothing.
    @Deprecated
    public static void notifyDecoderInitializedLegacy(ExoPlayerVideoDisplayComponent.InfoListener listener, String format, long bitrateEstimate, long droppedSinceLastMs) {
    }

}
