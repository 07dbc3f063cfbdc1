/*
 * Binds a preview item of a divider, title and subtitle texts, left and right icons and a progress
 * bar, and can inflate that layout itself. inflate finds the children by id and passes the
 * inflated root into the divider slot, so divider refers to the layout's root view.
 */
package app.poll.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dalrelia.EcbCricket.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class OverlayBinding {

    public final View divider;

    public final TextView titleView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    public final ProgressBar progressBar;

    public final TextView subtitleView;

    /**
     * The subtitleView field takes the seventh argument, not the third. inflate passes the same
     * view in both places, so a binding it builds gets that view either way.
     */
    public OverlayBinding(View divider,
                          TextView titleView,
                          TextView subtitleView,
                          ImageView leftIcon,
                          ImageView rightIcon,
                          ProgressBar progressBar,
                          TextView subtitleView1) {
        this.divider = divider;
        this.titleView = titleView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView1;
    }

    public static OverlayBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is kept as a plain View with no cast, so the layout's root element may be of
        // any type.
        View root = inflater.inflate(R.layout.bridge_gallery_preview_item, parent, false);
        // When attachToParent is true, parent must be non-null. Attaching happens after inflation,
        // not inside inflate.
        if (attachToParent) parent.addView(root);
        // The subtitle is looked up once so that both subtitle parameters receive the same
        // instance.
        TextView subtitle = root.findViewById(R.id.subtitleView);
        return new OverlayBinding(root, root.findViewById(R.id.titleView), subtitle, root.findViewById(R.id.leftIcon),
                root.findViewById(R.id.rightIcon), root.findViewById(R.id.progressBar), subtitle);
    }
}
