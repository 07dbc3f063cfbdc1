/*
 * Binds a status card made of a title, an icon and a progress bar, and can build that card itself.
 * inflate creates the view tree, attaches it if asked, then finds the three children by id and
 * passes them to the constructor.
 */
package app.poll.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.dalrelia.EcbCricket.R;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class CardStatusBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final ImageView iconView;

    public final ProgressBar progressBar;

    public CardStatusBinding(ConstraintLayout rootView,
                             TextView titleView,
                             ImageView iconView,
                             ProgressBar progressBar) {
        this.root = rootView;
        this.titleView = titleView;
        this.iconView = iconView;
        this.progressBar = progressBar;
    }

    public static CardStatusBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching, but parent still supplies its layout params. The
        // layout's root element must be a ConstraintLayout, or the cast throws ClassCastException.
        ConstraintLayout root = (ConstraintLayout) inflater.inflate(R.layout.bridge_gallery_carousel_item, parent, false);
        // Attaching is done by hand after inflation. parent must be non-null when attachToParent
        // is true, but may be null when it is false.
        if (attachToParent) parent.addView(root);
        // findViewById returns null for an id that is absent from the layout, so a field can end
        // up null without any error here.
        return new CardStatusBinding(root, root.findViewById(R.id.titleView), root.findViewById(R.id.iconView), root.findViewById(R.id.progressBar));
    }
}
