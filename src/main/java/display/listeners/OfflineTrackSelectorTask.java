/*
 * Runnable that stores the result of t() on the outer display component's exoPlayer in slot 0 of a
 * shared array, then releases a latch so a waiting thread can read the value.
 */
package display.listeners;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;

import java.util.concurrent.CountDownLatch;

public final class OfflineTrackSelectorTask implements Runnable {
    public final ExoPlayerVideoDisplayComponent.OfflineTrackSelector selector;
    public final Object[] result;
    public final CountDownLatch latch;

    public OfflineTrackSelectorTask(ExoPlayerVideoDisplayComponent.OfflineTrackSelector offlineTrackSelector, Object[] result, CountDownLatch latch) {
        this.selector = offlineTrackSelector;
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        this.result[0] = this.selector.this$0.exoPlayer.t();
        // countDown comes after the write, so a thread released from await sees the stored value,
        // not the array's earlier contents.
        this.latch.countDown();
    }
}
