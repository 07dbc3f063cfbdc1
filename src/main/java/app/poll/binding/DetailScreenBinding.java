/*
 * Keeps eleven views of a detail screen in final fields: title, subtitle and caption texts, two
 * dividers, two icons, a progress bar, a status text and a footer. It has no inflate method, so
 * the caller must find and supply every view, and nothing is checked for null.
 */
package app.poll.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailScreenBinding {
    public final ConstraintLayout root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView captionView;
    public final View dividerTop;
    public final ImageView iconView;
    public final ImageView secondIcon;
    public final ProgressBar progressBar;
    public final TextView statusView;
    public final View dividerBottom;
    public final TextView footerView;

    /**
     * Each parameter goes to the field of the same name. Several parameters share a type: four
     * TextViews, two plain Views and two ImageViews. Positional arguments must therefore follow
     * this exact order, because the compiler cannot catch two same-typed views passed in swapped
     * places.
     */
    public DetailScreenBinding(ConstraintLayout root,
                               TextView titleView,
                               TextView subtitleView,
                               TextView captionView,
                               View dividerTop,
                               ImageView iconView,
                               ImageView secondIcon,
                               ProgressBar progressBar,
                               TextView statusView,
                               View dividerBottom,
                               TextView footerView) {
        this.root = root;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.dividerTop = dividerTop;
        this.iconView = iconView;
        this.secondIcon = secondIcon;
        this.progressBar = progressBar;
        this.statusView = statusView;
        this.dividerBottom = dividerBottom;
        this.footerView = footerView;
    }
}
