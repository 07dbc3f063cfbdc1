package app.poll.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;
import com.dalrelia.EcbCricket.R;

/**
 * View binding of layout/bridge_gallery_preview_fragment.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeGalleryPreviewFragmentBinding {
    public final ConstraintLayout root;
    public final ViewPager2 bridgeGalleryPreviewViewPager;
    public final TextView bridgeGalleryPreviewError;
    public final TextView bridgeGalleryPreviewIndicator;
    public final ImageView bridgeGalleryPreviewNext;
    public final ImageView bridgeGalleryPreviewPrev;

    public BridgeGalleryPreviewFragmentBinding(ConstraintLayout rootView, ViewPager2 bridgeGalleryPreviewViewPager, TextView bridgeGalleryPreviewError, TextView bridgeGalleryPreviewIndicator, ImageView bridgeGalleryPreviewNext, ImageView bridgeGalleryPreviewPrev) {
        this.root = rootView;
        this.bridgeGalleryPreviewViewPager = bridgeGalleryPreviewViewPager;
        this.bridgeGalleryPreviewError = bridgeGalleryPreviewError;
        this.bridgeGalleryPreviewIndicator = bridgeGalleryPreviewIndicator;
        this.bridgeGalleryPreviewNext = bridgeGalleryPreviewNext;
        this.bridgeGalleryPreviewPrev = bridgeGalleryPreviewPrev;
    }

    public static BridgeGalleryPreviewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_gallery_preview_fragment, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BridgeGalleryPreviewFragmentBinding bind(View rootView) {
        ViewPager2 bridgeGalleryPreviewViewPager = rootView.findViewById(R.id.bridgeGalleryPreviewViewPager);
        if (bridgeGalleryPreviewViewPager == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryPreviewViewPager));
        TextView bridgeGalleryPreviewError = rootView.findViewById(R.id.bridgeGalleryPreviewError);
        if (bridgeGalleryPreviewError == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryPreviewError));
        TextView bridgeGalleryPreviewIndicator = rootView.findViewById(R.id.bridgeGalleryPreviewIndicator);
        if (bridgeGalleryPreviewIndicator == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryPreviewIndicator));
        ImageView bridgeGalleryPreviewNext = rootView.findViewById(R.id.bridgeGalleryPreviewNext);
        if (bridgeGalleryPreviewNext == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryPreviewNext));
        ImageView bridgeGalleryPreviewPrev = rootView.findViewById(R.id.bridgeGalleryPreviewPrev);
        if (bridgeGalleryPreviewPrev == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.bridgeGalleryPreviewPrev));
        return new BridgeGalleryPreviewFragmentBinding((ConstraintLayout) rootView, bridgeGalleryPreviewViewPager, bridgeGalleryPreviewError, bridgeGalleryPreviewIndicator, bridgeGalleryPreviewNext, bridgeGalleryPreviewPrev);
    }
}
