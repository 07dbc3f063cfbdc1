/*
 * Packages one call to the handler's b method as a Callable, so the call can be submitted to an
 * executor. The stored error listener and event are passed to b, and TRUE is returned once b
 * returns.
 */
package analytics.tasks;

import com.brightcove.player.analytics.AnalyticsEvent;
import com.brightcove.player.analytics.DefaultAnalyticsHandler;
import com.brightcove.player.analytics.IAnalyticsErrorListener;

import java.util.concurrent.Callable;

public final class AnalyticsEventTask implements Callable<Boolean> {
    public final AnalyticsEvent event;
    public final DefaultAnalyticsHandler handler;
    public final IAnalyticsErrorListener errorListener;

    public AnalyticsEventTask(DefaultAnalyticsHandler handler, IAnalyticsErrorListener errorListener, AnalyticsEvent event) {
        this.handler = handler;
        this.errorListener = errorListener;
        this.event = event;
    }

    @Override
    public Boolean call() {
        handler.b(errorListener, event);
        // The result is always TRUE on a normal return; if b throws, the exception propagates out
        // of call and nothing is returned.
        return Boolean.TRUE;
    }
}
