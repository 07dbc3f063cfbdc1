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
 * View binding of layout/bridge_feed_item.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeFeedItemBinding {
    public final FrameLayout root;
    public final TextView feedItemTitle;
    public final ImageView feedItemImage;
    public final ProgressBar feedItemProgress;
    public final TextView feedItemDate;
    public final TextView feedItemCategory;
    public final View feedImageGradient;
    public final ImageView feedVideoPlayIcon;

    public BridgeFeedItemBinding(FrameLayout rootView, TextView feedItemTitle, ImageView feedItemImage, ProgressBar feedItemProgress, TextView feedItemDate, TextView feedItemCategory, View feedImageGradient, ImageView feedVideoPlayIcon) {
        this.root = rootView;
        this.feedItemTitle = feedItemTitle;
        this.feedItemImage = feedItemImage;
        this.feedItemProgress = feedItemProgress;
        this.feedItemDate = feedItemDate;
        this.feedItemCategory = feedItemCategory;
        this.feedImageGradient = feedImageGradient;
        this.feedVideoPlayIcon = feedVideoPlayIcon;
    }

    public static BridgeFeedItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_feed_item, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BridgeFeedItemBinding bind(View rootView) {
        TextView feedItemTitle = rootView.findViewById(R.id.feedItemTitle);
        if (feedItemTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedItemTitle));
        ImageView feedItemImage = rootView.findViewById(R.id.feedItemImage);
        if (feedItemImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedItemImage));
        ProgressBar feedItemProgress = rootView.findViewById(R.id.feedItemProgress);
        if (feedItemProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedItemProgress));
        TextView feedItemDate = rootView.findViewById(R.id.feedItemDate);
        if (feedItemDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedItemDate));
        TextView feedItemCategory = rootView.findViewById(R.id.feedItemCategory);
        if (feedItemCategory == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedItemCategory));
        View feedImageGradient = rootView.findViewById(R.id.feedImageGradient);
        if (feedImageGradient == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedImageGradient));
        ImageView feedVideoPlayIcon = rootView.findViewById(R.id.feedVideoPlayIcon);
        if (feedVideoPlayIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.feedVideoPlayIcon));
        return new BridgeFeedItemBinding((FrameLayout) rootView, feedItemTitle, feedItemImage, feedItemProgress, feedItemDate, feedItemCategory, feedImageGradient, feedVideoPlayIcon);
    }
}
