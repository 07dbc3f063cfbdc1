/*
 * Turns analytics error callbacks into events: each reported throwable is emitted through the
 * Analytics event emitter as an "error" event.
 */
package analytics.tasks;

import com.brightcove.player.analytics.Analytics;
import com.brightcove.player.analytics.IAnalyticsErrorListener;

import java.util.Collections;

public final class AnalyticsErrorEmitter implements IAnalyticsErrorListener {
    public final Analytics analytics;

    public AnalyticsErrorEmitter(Analytics analytics) {
        this.analytics = analytics;
    }

    @Override
    public void onAnalyticsError(Throwable throwable) {
        // The properties map holds a single entry, keyed "error", whose value is the throwable.
        analytics.eventEmitter.emit("error", Collections.singletonMap("error", throwable));
    }
}
