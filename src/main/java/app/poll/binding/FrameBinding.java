package app.poll.binding;

import android.widget.FrameLayout;

/**
 * Wraps a single FrameLayout root with no child views bound.
 */
public final class FrameBinding {

    public final FrameLayout root;

    public FrameBinding(FrameLayout rootView) {
        this.root = rootView;
    }
}
