/*
 * Holds a list row's views in final fields: a divider, title and subtitle, an icon, a progress
 * bar, a duration text and a thumbnail, under a ConstraintLayout root. Callers supply every view,
 * and nothing is looked up or validated.
 */
package app.poll.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding {

    public final ConstraintLayout root;

    public final View divider;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final TextView durationView;

    public final ImageView thumbnail;

    /**
     * The order matches the progress item binding except that durationView takes the badge's slot.
     * Same-typed TextViews and ImageViews here can be swapped without a compile error.
     */
    public ItemRowBinding(ConstraintLayout rootView,
                          View divider,
                          TextView titleView,
                          TextView subtitleView,
                          ImageView icon,
                          ProgressBar progressBar,
                          TextView durationView,
                          ImageView thumbnail) {
        this.root = rootView;
        this.divider = divider;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.durationView = durationView;
        this.thumbnail = thumbnail;
    }
}
