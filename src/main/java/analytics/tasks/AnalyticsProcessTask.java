/*
 * Callable that delivers a stored processing result (event, integer status and exception) to a
 * ProcessListener's onProcessed when run, then returns TRUE.
 */
package analytics.tasks;

import com.brightcove.player.analytics.AnalyticsEvent;
import com.brightcove.player.analytics.IAnalyticsHandler;

import java.util.concurrent.Callable;

public final class AnalyticsProcessTask implements Callable<Boolean> {
    public final AnalyticsEvent event;
    public final IAnalyticsHandler.ProcessListener listener;
    /**
     * Handed to onProcessed exactly as received by the constructor; this task inspects neither
     * this field nor status.
     */
    public final Exception error;
    public final int status;

    public AnalyticsProcessTask(IAnalyticsHandler.ProcessListener listener, AnalyticsEvent event, int status, Exception error) {
        this.listener = listener;
        this.event = event;
        this.status = status;
        this.error = error;
    }

    @Override
    public Boolean call() {
        listener.onProcessed(event, status, error);
        return Boolean.TRUE;
    }
}
