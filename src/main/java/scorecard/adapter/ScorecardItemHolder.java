/*
 * Base holder for expandable scorecard rows: the library hands its expand-state flags to
 * setExpandStateFlags, which keeps them in the public position field, and getExpandState wraps
 * those same flags in a new ExpandableItemState on every call.
 */
package scorecard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;

public abstract class ScorecardItemHolder extends RecyclerView.ViewHolder implements ExpandableItemViewHolder {
    /**
     * Holds the expand-state flags, not an adapter position.
     */
    public int position;

    public ScorecardItemHolder(View view) {
        super(view);
    }

    @Override
    public void setExpandStateFlags(int position) {
        this.position = position;
    }

    @Override
    public int getExpandStateFlags() {
        return this.position;
    }

    /** The expand state read from the stored flags. */
    @Override
    public ExpandableItemState getExpandState() {
        ExpandableItemState state = new ExpandableItemState();
        state.setFlags(this.position);
        return state;
    }
}
