package ads.events;

import b.f.b.b.k1.g;

import com.brightcove.player.ads.ExoAdPlayer;

/**
 * Keeps no state, so the one shared INSTANCE can serve every registration.
 */
public final class BandwidthSampleListener implements g.a {
    public static final BandwidthSampleListener INSTANCE = new BandwidthSampleListener();

    @Override
    public void onBandwidthSample(int elapsedMs, long bitrateEstimate, long bitsTransferred) {
        // Only reads a static field of ExoAdPlayer; the value is not used.
        int adPlayerValue = ExoAdPlayer.e_4;
    }
}
