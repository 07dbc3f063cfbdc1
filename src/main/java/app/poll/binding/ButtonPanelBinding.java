/*
 * Holds a button panel's ConstraintLayout root and its MaterialButton in final fields. The
 * constructor stores both views and does no lookup of its own.
 */
package app.poll.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

public final class ButtonPanelBinding {

    public final ConstraintLayout root;

    public final MaterialButton button;

    public ButtonPanelBinding(ConstraintLayout rootView,
                              MaterialButton button) {
        this.root = rootView;
        this.button = button;
    }
}
