package app.poll.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Status row holding a label, an icon and a progress indicator.
 */
public final class StatusRowBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public final ImageView icon;

    public final ProgressBar progress;

    /**
     * Each argument is assigned to the field of the same role. Nothing is checked.
     */
    public StatusRowBinding(ConstraintLayout rootView,
                            TextView label,
                            ImageView icon,
                            ProgressBar progress) {
        this.root = rootView;
        this.label = label;
        this.icon = icon;
        this.progress = progress;
    }
}
