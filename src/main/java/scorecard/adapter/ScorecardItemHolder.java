package scorecard.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import scorecard.expandable.ExpandableViewHolder;

/**
 * Keeps the position given through setStoredPosition, and getStoredPosition returns it unchanged.
 */
public abstract class ScorecardItemHolder extends RecyclerView.ViewHolder implements ExpandableViewHolder {
    public int position;

    public ScorecardItemHolder(View view) {
        super(view);
    }

    @Override
    public void setStoredPosition(int position) {
        this.position = position;
    }

    @Override
    public int getStoredPosition() {
        return this.position;
    }
}
