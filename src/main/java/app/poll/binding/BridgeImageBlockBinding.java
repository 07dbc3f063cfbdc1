/*
 * Binds the image block layout to its caption, image, link icon, progress bar and title. inflate
 * creates the layout and passes its root to bind, which looks up every view by id and throws
 * NullPointerException naming the first id it cannot find. The constructor only keeps what bind
 * found, and callers read the public final fields afterwards.
 */
package app.poll.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalrelia.EcbCricket.R;

/**
 * View binding of layout/bridge_image_block.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeImageBlockBinding {
    /**
     * Typed as ConstraintLayout because bind casts the given root to it.
     */
    public final ConstraintLayout root;
    public final TextView imageBlockCaption;
    public final ImageView imageBlockImage;
    public final ImageView imageBlockLink;
    public final ProgressBar imageBlockProgress;
    public final TextView imageBlockTitle;

    public BridgeImageBlockBinding(ConstraintLayout rootView, TextView imageBlockCaption, ImageView imageBlockImage, ImageView imageBlockLink, ProgressBar imageBlockProgress, TextView imageBlockTitle) {
        this.root = rootView;
        this.imageBlockCaption = imageBlockCaption;
        this.imageBlockImage = imageBlockImage;
        this.imageBlockLink = imageBlockLink;
        this.imageBlockProgress = imageBlockProgress;
        this.imageBlockTitle = imageBlockTitle;
    }

    /**
     * Inflates without attaching so that the parent's layout params still apply. It then attaches
     * only when asked, so parent must be non-null whenever attachToParent is true.
     */
    public static BridgeImageBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_image_block, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Lookups run in declaration order and stop at the first absent view, so the message reports
     * only that one id even if several are missing.
     */
    public static BridgeImageBlockBinding bind(View rootView) {
        TextView imageBlockCaption = rootView.findViewById(R.id.imageBlockCaption);
        if (imageBlockCaption == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBlockCaption));
        ImageView imageBlockImage = rootView.findViewById(R.id.imageBlockImage);
        if (imageBlockImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBlockImage));
        ImageView imageBlockLink = rootView.findViewById(R.id.imageBlockLink);
        if (imageBlockLink == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBlockLink));
        ProgressBar imageBlockProgress = rootView.findViewById(R.id.imageBlockProgress);
        if (imageBlockProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBlockProgress));
        TextView imageBlockTitle = rootView.findViewById(R.id.imageBlockTitle);
        if (imageBlockTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.imageBlockTitle));
        // Passing a view that is not the layout's ConstraintLayout root throws ClassCastException
        // here.
        return new BridgeImageBlockBinding((ConstraintLayout) rootView, imageBlockCaption, imageBlockImage, imageBlockLink, imageBlockProgress, imageBlockTitle);
    }
}
