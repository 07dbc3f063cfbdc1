/*
 * Holds a NestedScrollView together with a MaterialButton and a RecyclerView as final fields. The
 * constructor only stores them.
 */
package app.poll.binding;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

public final class ScrollListBinding {

    public final NestedScrollView scrollView;

    public final MaterialButton button;

    public final RecyclerView recyclerView;

    /**
     * Nothing is validated, so each view must already have been found before construction.
     */
    public ScrollListBinding(NestedScrollView scrollView,
                             MaterialButton button,
                             RecyclerView recyclerView) {
        this.scrollView = scrollView;
        this.button = button;
        this.recyclerView = recyclerView;
    }
}
