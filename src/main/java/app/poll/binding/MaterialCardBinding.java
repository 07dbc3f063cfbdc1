/*
 * Holds the views of a card whose root is a MaterialCardView: an icon, an overlay view, a shaped
 * image, a title, a progress bar and a subtitle. It has the same children as the image card
 * binding, but without an outer FrameLayout.
 */
package app.poll.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class MaterialCardBinding {

    public final MaterialCardView card;

    public final ImageView icon;

    public final View overlay;

    public final ShapeableImageView image;

    public final TextView titleView;

    public final ProgressBar progressBar;

    public final TextView subtitleView;

    /**
     * The first argument becomes the card field, so callers must pass the card view in that
     * position. The remaining views map in order to icon through subtitleView.
     */
    public MaterialCardBinding(MaterialCardView card,
                               MaterialCardView rootView,
                               ImageView icon,
                               View overlay,
                               ShapeableImageView image,
                               TextView titleView,
                               ProgressBar progressBar,
                               TextView subtitleView) {
        this.card = card;
        this.icon = icon;
        this.overlay = overlay;
        this.image = image;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }
}
