/*
 * Keeps a row's views in final fields: a title, an icon, a divider, a second icon, a progress bar
 * and a subtitle under a ConstraintLayout root. Callers supply every view.
 */
package app.poll.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ViewRowBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final ImageView icon;

    public final View divider;

    public final ImageView secondIcon;

    public final ProgressBar progressBar;

    public final TextView subtitleView;

    /**
     * The order interleaves types: the divider sits between the two ImageViews, and the subtitle
     * comes last. A positional call with the icons swapped compiles silently.
     */
    public ViewRowBinding(ConstraintLayout rootView,
                          TextView titleView,
                          ImageView icon,
                          View divider,
                          ImageView secondIcon,
                          ProgressBar progressBar,
                          TextView subtitleView) {
        this.root = rootView;
        this.titleView = titleView;
        this.icon = icon;
        this.divider = divider;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }
}
