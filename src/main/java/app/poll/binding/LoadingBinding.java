/*
 * Keeps a loading view's root, a main icon, a progress bar and a separate action icon in final
 * fields. The constructor copies them and makes no checks.
 */
package app.poll.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LoadingBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final ProgressBar progressBar;

    public final ImageView actionIcon;

    /**
     * The two ImageViews differ only by position: icon is second and actionIcon is last.
     */
    public LoadingBinding(ConstraintLayout rootView,
                          ImageView icon,
                          ProgressBar progressBar,
                          ImageView actionIcon) {
        this.root = rootView;
        this.icon = icon;
        this.progressBar = progressBar;
        this.actionIcon = actionIcon;
    }
}
