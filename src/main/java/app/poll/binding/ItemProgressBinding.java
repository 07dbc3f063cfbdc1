/*
 * Holds the views of a list item that shows progress: a divider, title and subtitle, an icon, a
 * progress bar, a badge text and a thumbnail, all under a ConstraintLayout root. The constructor
 * copies each argument into a final field and has no inflate method.
 */
package app.poll.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemProgressBinding {

    public final ConstraintLayout root;

    public final View divider;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public final TextView badgeView;

    public final ImageView thumbnail;

    /**
     * Three TextViews (title, subtitle, badge) and two ImageViews (icon, thumbnail) share types.
     * Positional arguments must follow this order exactly, since the compiler accepts any mix of
     * same-typed views.
     */
    public ItemProgressBinding(ConstraintLayout rootView,
                               View divider,
                               TextView titleView,
                               TextView subtitleView,
                               ImageView iconView,
                               ProgressBar progressBar,
                               TextView badgeView,
                               ImageView thumbnail) {
        this.root = rootView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.progressBar = progressBar;
        this.badgeView = badgeView;
        this.thumbnail = thumbnail;
    }
}
