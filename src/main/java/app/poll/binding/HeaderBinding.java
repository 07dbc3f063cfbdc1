/*
 * Bundles a header's root ConstraintLayout with a nested FrameLayout container, title and subtitle
 * texts and an icon. All five are set once by the constructor and cannot be reassigned afterwards.
 */
package app.poll.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class HeaderBinding {

    public final ConstraintLayout root;

    public final FrameLayout container;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView icon;

    /**
     * No null checks are made, so a view that was not found only causes a failure when a caller
     * later uses the field.
     */
    public HeaderBinding(ConstraintLayout rootView,
                         FrameLayout container,
                         TextView titleView,
                         TextView subtitleView,
                         ImageView icon) {
        this.root = rootView;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.icon = icon;
    }
}
