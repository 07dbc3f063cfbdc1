/*
 * Callable that invokes the handler's c method once and returns TRUE, so the call can be queued on
 * an executor.
 */
package analytics.tasks;

import com.brightcove.player.analytics.DefaultAnalyticsHandler;

import java.util.concurrent.Callable;

public final class AnalyticsFlushTask implements Callable<Boolean> {
    public final DefaultAnalyticsHandler handler;

    public AnalyticsFlushTask(DefaultAnalyticsHandler handler) {
        this.handler = handler;
    }

    @Override
    public Boolean call() {
        handler.c();
        return Boolean.TRUE;
    }
}
