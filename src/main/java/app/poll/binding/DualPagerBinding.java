/*
 * Pairs two ViewPager2 widgets with no root view of their own. The constructor only stores them,
 * leaving any link between the pagers to callers.
 */
package app.poll.binding;

import androidx.viewpager2.widget.ViewPager2;

public final class DualPagerBinding {

    public final ViewPager2 firstPager;

    public final ViewPager2 secondPager;

    public DualPagerBinding(ViewPager2 firstPager,
                            ViewPager2 secondPager) {
        this.firstPager = firstPager;
        this.secondPager = secondPager;
    }
}
