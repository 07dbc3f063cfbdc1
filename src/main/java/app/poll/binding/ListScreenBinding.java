/*
 * Collects the widgets of a list screen: a CoordinatorLayout, an app bar, a FrameLayout container,
 * a RecyclerView, a SwipeRefreshLayout, a toolbar and a title text. The constructor takes eight
 * views and keeps seven of them as final fields, so callers get direct references without
 * searching by id.
 */
package app.poll.binding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ListScreenBinding {
    public final CoordinatorLayout coordinator;
    public final AppBarLayout appBar;
    public final FrameLayout container;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    public final MaterialToolbar toolbar;
    public final TextView titleView;

    /**
     * Each kept field is assigned exactly once here. A screen that needs a different list or
     * toolbar must therefore build a new binding rather than reassign a field.
     */
    public ListScreenBinding(CoordinatorLayout coordinator,
                             AppBarLayout appBar,
                             CollapsingToolbarLayout collapsingToolbar,
                             FrameLayout container,
                             RecyclerView recyclerView,
                             SwipeRefreshLayout refreshLayout,
                             MaterialToolbar toolbar,
                             TextView titleView) {
        this.coordinator = coordinator;
        this.appBar = appBar;
        this.container = container;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
