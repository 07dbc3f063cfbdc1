/*
 * Binds a grid item made of a label, an icon and a progress view, and can inflate it. inflate
 * builds the ConstraintLayout root, optionally attaches it, looks up the three children by id and
 * hands them to the constructor.
 */
package app.poll.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dalrelia.EcbCricket.R;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusRowBinding {

    public final ConstraintLayout root;

    public final TextView label;

    public final ImageView icon;

    public final ProgressBar progress;

    public StatusRowBinding(ConstraintLayout rootView,
                            TextView label,
                            ImageView icon,
                            ProgressBar progress) {
        this.root = rootView;
        this.label = label;
        this.icon = icon;
        this.progress = progress;
    }

    public static StatusRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout root must be a ConstraintLayout, or the cast throws. parent, when given,
        // supplies the layout params.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.bridge_gallery_grid_item, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) parent.addView(root);
        // Each missing id yields a null field rather than an error at this point.
        return new StatusRowBinding(root, root.findViewById(R.id.label), root.findViewById(R.id.icon), root.findViewById(R.id.progress));
    }
}
