/*
 * Holds a row whose root ConstraintLayout carries a single ImageView. Both are given to the
 * constructor and kept as final fields.
 */
package app.poll.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class IconRowBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public IconRowBinding(ConstraintLayout rootView,
                          ImageView icon) {
        this.root = rootView;
        this.icon = icon;
    }
}
