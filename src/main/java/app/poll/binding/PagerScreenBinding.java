/*
 * Holds a pager screen's root, title and subtitle texts, two icons and a ViewPager2 in final
 * fields. The constructor only assigns them, so paging setup is left to callers.
 */
package app.poll.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

public final class PagerScreenBinding {

    public final ConstraintLayout root;

    public final TextView titleView;

    public final TextView subtitleView;

    public final ImageView firstIcon;

    public final ImageView secondIcon;

    public final ViewPager2 pager;

    /**
     * The icons come before the pager and after both texts. Swapping firstIcon and secondIcon
     * compiles, so the argument order must be kept.
     */
    public PagerScreenBinding(ConstraintLayout rootView,
                              TextView titleView,
                              TextView subtitleView,
                              ImageView firstIcon,
                              ImageView secondIcon,
                              ViewPager2 pager) {
        this.root = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.pager = pager;
    }
}
