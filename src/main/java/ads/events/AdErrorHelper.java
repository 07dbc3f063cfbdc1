package ads.events;

import com.brightcove.player.ads.AdPlayer;

/**
 * Has no state; handleError accepts any listener and exception, including null.
 */
public final class AdErrorHelper {
    // Deprecated callback that intentionally does nothing.
    @Deprecated
    public static void handleError(AdPlayer.Listener listener, Exception exception) {
    }
}
