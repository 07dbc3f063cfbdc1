package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.dalrelia.EcbCricket.R;

/**
 * View binding of layout/bridge_related_content_item.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeRelatedContentItemBinding {
    public final FrameLayout root;
    public final TextView relatedContentItemTitle;
    public final ImageView relatedContentItemImage;
    public final ProgressBar relatedContentItemProgress;
    public final TextView relatedContentItemDate;
    public final TextView relatedContentItemCategory;
    public final View relatedContentImageGradient;
    public final ImageView relatedContentVideoPlayIcon;

    public BridgeRelatedContentItemBinding(FrameLayout rootView, TextView relatedContentItemTitle, ImageView relatedContentItemImage, ProgressBar relatedContentItemProgress, TextView relatedContentItemDate, TextView relatedContentItemCategory, View relatedContentImageGradient, ImageView relatedContentVideoPlayIcon) {
        this.root = rootView;
        this.relatedContentItemTitle = relatedContentItemTitle;
        this.relatedContentItemImage = relatedContentItemImage;
        this.relatedContentItemProgress = relatedContentItemProgress;
        this.relatedContentItemDate = relatedContentItemDate;
        this.relatedContentItemCategory = relatedContentItemCategory;
        this.relatedContentImageGradient = relatedContentImageGradient;
        this.relatedContentVideoPlayIcon = relatedContentVideoPlayIcon;
    }

    public static BridgeRelatedContentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_related_content_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BridgeRelatedContentItemBinding bind(View rootView) {
        TextView relatedContentItemTitle = rootView.findViewById(R.id.relatedContentItemTitle);
        if (relatedContentItemTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentItemTitle));
        ImageView relatedContentItemImage = rootView.findViewById(R.id.relatedContentItemImage);
        if (relatedContentItemImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentItemImage));
        ProgressBar relatedContentItemProgress = rootView.findViewById(R.id.relatedContentItemProgress);
        if (relatedContentItemProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentItemProgress));
        TextView relatedContentItemDate = rootView.findViewById(R.id.relatedContentItemDate);
        if (relatedContentItemDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentItemDate));
        TextView relatedContentItemCategory = rootView.findViewById(R.id.relatedContentItemCategory);
        if (relatedContentItemCategory == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentItemCategory));
        View relatedContentImageGradient = rootView.findViewById(R.id.relatedContentImageGradient);
        if (relatedContentImageGradient == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentImageGradient));
        ImageView relatedContentVideoPlayIcon = rootView.findViewById(R.id.relatedContentVideoPlayIcon);
        if (relatedContentVideoPlayIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.relatedContentVideoPlayIcon));
        return new BridgeRelatedContentItemBinding((FrameLayout) rootView, relatedContentItemTitle, relatedContentItemImage, relatedContentItemProgress, relatedContentItemDate, relatedContentItemCategory, relatedContentImageGradient, relatedContentVideoPlayIcon);
    }
}
