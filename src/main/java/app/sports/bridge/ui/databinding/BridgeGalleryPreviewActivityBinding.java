/*
 * Binds the gallery preview activity layout to its back button and the container that hosts the
 * preview fragment. inflate creates the layout and passes its root to bind. bind looks up both
 * views by id and throws NullPointerException naming any id it cannot find, then wraps them with
 * the root cast to FrameLayout. The activity reads the public final fields afterwards.
 */
package app.sports.bridge.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.fragment.app.FragmentContainerView;
import com.dalrelia.EcbCricket.R;

/**
 * View binding of layout/bridge_gallery_preview_activity.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeGalleryPreviewActivityBinding {
    /**
     * Typed as FrameLayout because bind casts the root to it, so the layout's root must be a
     * FrameLayout.
     */
    public final FrameLayout root;
    public final ImageView bridgeGalleryBackButton;
    /**
     * The FragmentContainerView must exist before a fragment transaction targets its id, which is
     * why bind treats it as required.
     */
    public final FragmentContainerView bridgeGalleryPreviewFragment;

    public BridgeGalleryPreviewActivityBinding(FrameLayout rootView, ImageView bridgeGalleryBackButton, FragmentContainerView bridgeGalleryPreviewFragment) {
        this.root = rootView;
        this.bridgeGalleryBackButton = bridgeGalleryBackButton;
        this.bridgeGalleryPreviewFragment = bridgeGalleryPreviewFragment;
    }

    public static BridgeGalleryPreviewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_gallery_preview_activity, parent, false);
        // Inflation never attaches directly; attachment happens only through addView, so a true
        // attachToParent with a null parent fails there.
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BridgeGalleryPreviewActivityBinding bind(View rootView) {
        ImageView bridgeGalleryBackButton = rootView.findViewById(R.id.bridgeGalleryBackButton);
        if (bridgeGalleryBackButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryBackButton));
        FragmentContainerView bridgeGalleryPreviewFragment = rootView.findViewById(R.id.bridgeGalleryPreviewFragment);
        if (bridgeGalleryPreviewFragment == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryPreviewFragment));
        // A root of any other type throws ClassCastException here, after both lookups succeeded.
        return new BridgeGalleryPreviewActivityBinding((FrameLayout) rootView, bridgeGalleryBackButton, bridgeGalleryPreviewFragment);
    }
}
