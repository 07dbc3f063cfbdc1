/*
 * Runnable that finishes a completed download of one video. It reports the completion with its
 * DownloadStatus through the catalog reached via $this.this$0. It then gives the catalog's
 * download listeners a DownloadCompletedNotifier carrying the same video and status, and finally
 * disposes its Scheduler.c.
 */
package app.offline.download;

import com.brightcove.player.edge.AbstractOfflineCatalog$1;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;

import io.reactivex.Scheduler;

@SuppressWarnings({"ConstantConditions", "DuplicatedCode"})
public final class CompleteDownloadTask implements Runnable {

    public final AbstractOfflineCatalog$1 $this;

    public final Video $video;

    public final DownloadStatus $status;

    public final Scheduler.c $disposable;

    @Override
    public void run() {
        $this.this$0.reportDownloadCompleted($video, $status);
        $this.this$0.getDownloadEventListeners().l(new DownloadCompletedNotifier($video, $status),
                a0.b.x.b.a.d, a0.b.x.b.a.b_5, a0.b.x.b.a.c);
        // Runs last, so it is skipped if reporting or notifying throws.
        $disposable.dispose();
    }

    public CompleteDownloadTask(AbstractOfflineCatalog$1 $this,
                         Video $video,
                         DownloadStatus $status, Scheduler.c $disposable) {
        this.$this = $this;
        this.$video = $video;
        this.$status = $status;
        this.$disposable = $disposable;
    }
}
