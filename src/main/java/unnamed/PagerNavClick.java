/*
 * Arrow click handler for the matches pager in MatchesFragment: id 0 steps one page back, id 1
 * steps one page forward, and any other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import com.dalrelia.EcbCricket.R;

import app.cricket.fixtures.MatchesFragment;

public final class PagerNavClick implements View.OnClickListener {
    public final int id;
    public final Object fragment;

    public PagerNavClick(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                // requireView throws IllegalStateException if the fragment has no view, so this
                // works only while that view exists.
                ViewPager2 viewPager = (ViewPager2) ((MatchesFragment) this.fragment).requireView().findViewById(R.id.viewPager);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
                int currentItem = viewPager.getCurrentItem();
                // The pager is looked up a second time with the same id, so both lookups find the
                // same view.
                ViewPager2 targetPager = (ViewPager2) ((MatchesFragment) this.fragment).requireView().findViewById(R.id.viewPager);
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetPager, "viewPager");
                // ViewPager2 clamps the target to the adapter range, so on the last of 5 pages
                // (index 4) the target 5 stays at 4, and on page 0 the back step to -1 stays at 0.
                targetPager.setCurrentItem(currentItem + 1);
            } else {
                throw null;
            }
        } else {
            ViewPager2 viewPager = (ViewPager2) ((MatchesFragment) this.fragment).requireView().findViewById(R.id.viewPager);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
            int currentItem = viewPager.getCurrentItem();
            ViewPager2 targetPager = (ViewPager2) ((MatchesFragment) this.fragment).requireView().findViewById(R.id.viewPager);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(targetPager, "viewPager");
            targetPager.setCurrentItem(currentItem - 1);
        }
    }
}
