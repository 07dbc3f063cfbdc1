/*
 * Holds six views of an info card: a root, title and subtitle texts, two icons and a progress bar.
 * All are assigned once in the constructor and never checked for null.
 */
package app.poll.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class InfoCardBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final ImageView iconView;

    public final ImageView secondIcon;

    public final ProgressBar progressBar;

    public final TextView subtitleView;

    /**
     * The order is title, iconView, secondIcon, progressBar, then subtitleView last. The two
     * ImageViews sit next to each other, so a positional call must keep them in this order or the
     * icons swap unnoticed.
     */
    public InfoCardBinding(ConstraintLayout rootView,
                           TextView titleView,
                           ImageView iconView,
                           ImageView secondIcon,
                           ProgressBar progressBar,
                           TextView subtitleView) {
        this.root = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }
}
