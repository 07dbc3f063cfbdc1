/*
 * Inflates a layout whose root is a FrameLayout and exposes that root. It follows the same steps
 * as the other self-inflating bindings: inflate detached, optionally add to the parent, then wrap.
 */
package app.poll.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dalrelia.EcbCricket.R;

import android.widget.FrameLayout;

public final class FrameBinding {

    public final FrameLayout root;

    public FrameBinding(FrameLayout rootView) {
        this.root = rootView;
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The cast requires the layout root to be a FrameLayout. parent gives layout params even
        // though the view is not attached here.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.bridge_block_frame, parent, false);
        // A true attachToParent needs a non-null parent.
        if (attachToParent) parent.addView(root);
        return new FrameBinding(root);
    }
}
