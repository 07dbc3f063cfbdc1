/*
 * Keeps a screen's root ConstraintLayout and its icon ImageView as final fields set at
 * construction. There is no lookup and no validation.
 */
package app.poll.binding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

public final class ImageHostBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public ImageHostBinding(ConstraintLayout rootView,
                            ImageView icon,
                            FragmentContainerView fragmentContainer) {
        this.root = rootView;
        this.icon = icon;
    }
}
