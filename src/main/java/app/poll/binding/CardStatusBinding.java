package app.poll.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Card with a title, an icon and a progress bar, all final.
 */
public final class CardStatusBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    /**
     * Arguments are stored in declaration order with no validation. Null values are kept as
     * passed.
     */
    public CardStatusBinding(ConstraintLayout rootView,
                             TextView titleView,
                             ImageView iconView,
                             ProgressBar progressBar) {
        this.root = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.progressBar = progressBar;
    }
}
