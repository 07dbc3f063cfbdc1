/*
 * Binds the hero block layout to typed references for its image, play icon, progress bar, four
 * text views, the summary text and two divider views. inflate builds the layout and passes its
 * root to bind. bind finds each view by id under that root and throws as soon as one is absent, so
 * an instance only exists when all eleven views were found. The constructor stores what bind hands
 * it. Callers then read the public final fields instead of searching the view tree again.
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
 * View binding of layout/bridge_hero_block.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeHeroBlockBinding {
    /**
     * The layout's root, held as a ConstraintLayout because bind casts the view it was given to
     * that type.
     */
    public final ConstraintLayout root;
    public final ImageView heroBlockImage;
    public final ImageView heroBlockPlayIcon;
    public final ProgressBar heroBlockProgress;
    public final TextView heroBlockTitle;
    public final TextView heroBlockCaption;
    public final TextView heroBlockDate;
    public final TextView heroBlockCategory;
    public final View heroBlockDateCaptionDivider;
    public final TextView heroBlockSummary;
    public final View heroBlockSummaryDivider;

    /**
     * Stores the views in the order bind passes them; it does not check them for null, so building
     * the binding directly skips the checks that bind makes.
     */
    public BridgeHeroBlockBinding(ConstraintLayout rootView, ImageView heroBlockImage, ImageView heroBlockPlayIcon, ProgressBar heroBlockProgress, TextView heroBlockTitle, TextView heroBlockCaption, TextView heroBlockDate, TextView heroBlockCategory, View heroBlockDateCaptionDivider, TextView heroBlockSummary, View heroBlockSummaryDivider) {
        this.root = rootView;
        this.heroBlockImage = heroBlockImage;
        this.heroBlockPlayIcon = heroBlockPlayIcon;
        this.heroBlockProgress = heroBlockProgress;
        this.heroBlockTitle = heroBlockTitle;
        this.heroBlockCaption = heroBlockCaption;
        this.heroBlockDate = heroBlockDate;
        this.heroBlockCategory = heroBlockCategory;
        this.heroBlockDateCaptionDivider = heroBlockDateCaptionDivider;
        this.heroBlockSummary = heroBlockSummary;
        this.heroBlockSummaryDivider = heroBlockSummaryDivider;
    }

    /**
     * A null parent is allowed only when attachToParent is false; with true, parent.addView is
     * called on it.
     */
    public static BridgeHeroBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching, so the parent only supplies layout params; attaching
        // is done by the next line, which leaves the root as the view that bind receives.
        View root = inflater.inflate(R.layout.bridge_hero_block, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * rootView must be the root of bridge_hero_block, not a view inside it. findViewById searches
     * the view and its descendants, and the cast at the end needs a ConstraintLayout.
     */
    public static BridgeHeroBlockBinding bind(View rootView) {
        ImageView heroBlockImage = rootView.findViewById(R.id.heroBlockImage);
        // The message names the resource of the missing id, so a mismatch between layout and
        // binding shows which view went missing instead of failing later on a null field.
        if (heroBlockImage == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockImage));
        ImageView heroBlockPlayIcon = rootView.findViewById(R.id.heroBlockPlayIcon);
        if (heroBlockPlayIcon == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockPlayIcon));
        ProgressBar heroBlockProgress = rootView.findViewById(R.id.heroBlockProgress);
        if (heroBlockProgress == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockProgress));
        TextView heroBlockTitle = rootView.findViewById(R.id.heroBlockTitle);
        if (heroBlockTitle == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockTitle));
        TextView heroBlockCaption = rootView.findViewById(R.id.heroBlockCaption);
        if (heroBlockCaption == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockCaption));
        TextView heroBlockDate = rootView.findViewById(R.id.heroBlockDate);
        if (heroBlockDate == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockDate));
        TextView heroBlockCategory = rootView.findViewById(R.id.heroBlockCategory);
        if (heroBlockCategory == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockCategory));
        View heroBlockDateCaptionDivider = rootView.findViewById(R.id.heroBlockDateCaptionDivider);
        if (heroBlockDateCaptionDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockDateCaptionDivider));
        TextView heroBlockSummary = rootView.findViewById(R.id.heroBlockSummary);
        if (heroBlockSummary == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockSummary));
        View heroBlockSummaryDivider = rootView.findViewById(R.id.heroBlockSummaryDivider);
        if (heroBlockSummaryDivider == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.heroBlockSummaryDivider));
        // A root that is not a ConstraintLayout fails here with ClassCastException, after every
        // lookup has already passed.
        return new BridgeHeroBlockBinding((ConstraintLayout) rootView, heroBlockImage, heroBlockPlayIcon, heroBlockProgress, heroBlockTitle, heroBlockCaption, heroBlockDate, heroBlockCategory, heroBlockDateCaptionDivider, heroBlockSummary, heroBlockSummaryDivider);
    }
}
