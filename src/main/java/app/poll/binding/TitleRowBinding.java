/*
 * Holds a row's root ConstraintLayout with title and subtitle TextViews in final fields.
 */
package app.poll.binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TitleRowBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    /**
     * Both texts share a type, so the title must come before the subtitle.
     */
    public TitleRowBinding(ConstraintLayout rootView,
                           TextView titleView,
                           TextView subtitleView) {
        this.root = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
