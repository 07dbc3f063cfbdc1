/*
 * Groups eight views of an image card into final fields so callers reach them directly instead of
 * searching by id. The constructor copies each argument as given and checks none of them, so
 * whoever builds it must already hold every view.
 */
package app.poll.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public final class CardImageBinding {

    public final FrameLayout container;

    public final MaterialCardView card;

    public final ImageView icon;

    public final View overlay;

    public final ShapeableImageView image;

    public final TextView titleView;

    public final ProgressBar progressBar;

    public final TextView subtitleView;

    /**
     * Arguments map to fields in declaration order. Title and subtitle are both TextViews, so
     * swapping them in a positional call compiles and silently mixes the two texts.
     */
    public CardImageBinding(FrameLayout container,
                            MaterialCardView card,
                            ImageView icon,
                            View overlay,
                            ShapeableImageView image,
                            TextView titleView,
                            ProgressBar progressBar,
                            TextView subtitleView) {
        this.container = container;
        this.card = card;
        this.icon = icon;
        this.overlay = overlay;
        this.image = image;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.subtitleView = subtitleView;
    }
}
