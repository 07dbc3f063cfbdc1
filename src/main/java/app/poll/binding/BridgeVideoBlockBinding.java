/*
 * Binds the video block layout to its thumbnail image, progress bar, play icon, title and caption.
 * inflate builds the layout and hands its root to bind. bind finds each view by id and throws
 * NullPointerException naming the id of any view it cannot find. Once constructed, the binding
 * exposes the views as public final fields, so screens never look them up again.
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
 * View binding of layout/bridge_video_block.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeVideoBlockBinding {
    /**
     * bind casts the root it was given to ConstraintLayout before storing it here.
     */
    public final ConstraintLayout root;
    public final ImageView videoBlockImage;
    public final ProgressBar videoBlockProgress;
    public final ImageView videoBlockPlayIcon;
    public final TextView videoBlockTitle;
    public final TextView videoBlockCaption;

    /**
     * Only assigns fields; the null checks live in bind, so constructing directly bypasses them.
     */
    public BridgeVideoBlockBinding(ConstraintLayout rootView, ImageView videoBlockImage, ProgressBar videoBlockProgress, ImageView videoBlockPlayIcon, TextView videoBlockTitle, TextView videoBlockCaption) {
        this.root = rootView;
        this.videoBlockImage = videoBlockImage;
        this.videoBlockProgress = videoBlockProgress;
        this.videoBlockPlayIcon = videoBlockPlayIcon;
        this.videoBlockTitle = videoBlockTitle;
        this.videoBlockCaption = videoBlockCaption;
    }

    /**
     * The parent is used for layout params even when not attaching; addView is called on it only
     * for attachToParent true, which needs a non-null parent.
     */
    public static BridgeVideoBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_video_block, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Expects the root of bridge_video_block; findViewById also searches descendants, but the
     * final cast rejects any root that is not a ConstraintLayout.
     */
    public static BridgeVideoBlockBinding bind(View rootView) {
        ImageView videoBlockImage = rootView.findViewById(R.id.videoBlockImage);
        if (videoBlockImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoBlockImage));
        ProgressBar videoBlockProgress = rootView.findViewById(R.id.videoBlockProgress);
        if (videoBlockProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoBlockProgress));
        ImageView videoBlockPlayIcon = rootView.findViewById(R.id.videoBlockPlayIcon);
        if (videoBlockPlayIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoBlockPlayIcon));
        TextView videoBlockTitle = rootView.findViewById(R.id.videoBlockTitle);
        if (videoBlockTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoBlockTitle));
        TextView videoBlockCaption = rootView.findViewById(R.id.videoBlockCaption);
        if (videoBlockCaption == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.videoBlockCaption));
        // The order of arguments must match the constructor's parameters, which here differ from
        // the order of the layout's visual stacking.
        return new BridgeVideoBlockBinding((ConstraintLayout) rootView, videoBlockImage, videoBlockProgress, videoBlockPlayIcon, videoBlockTitle, videoBlockCaption);
    }
}
