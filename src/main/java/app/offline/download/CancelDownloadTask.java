/*
 * Runnable that winds up a cancelled download of one video on the catalog reached through
 * $this.this$0, then disposes the Scheduler.c it was built with.
 */
package app.offline.download;

import com.brightcove.player.edge.AbstractOfflineCatalog$1;
import com.brightcove.player.model.Video;

import io.reactivex.Scheduler;

public final class CancelDownloadTask implements Runnable {

    public final AbstractOfflineCatalog$1 $this;

    public final Video $video;

    public final Scheduler.c $disposable;

    @Override
    public void run() {
        // Runs first: the store entry for the video's id is updated with a null request id list
        // and 0, before the cancellation is reported or any listener is notified.
        $this.this$0.storeManager.updateDownloadRequestIdList($video.getId(), null, 0L);
        $this.this$0.reportDownloadCancelled($video);
        $this.this$0.getDownloadEventListeners().l(new DownloadCanceledNotifier($video),
                a0.b.x.b.a.d, a0.b.x.b.a.b_5, a0.b.x.b.a.c);
        // Disposed last, so this step is skipped if reporting or notifying throws.
        $disposable.dispose();
    }

    public CancelDownloadTask(AbstractOfflineCatalog$1 $this,
                       Video $video, Scheduler.c $disposable) {
        this.$this = $this;
        this.$video = $video;
        this.$disposable = $disposable;
    }
}
