package app.poll.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.dalrelia.EcbCricket.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding of layout/bridge_button_block.xml (written by hand: no binding generator runs in this build).
 */
public final class BridgeButtonBlockBinding {
    public final ConstraintLayout root;
    public final MaterialButton buttonBlockButton;

    public BridgeButtonBlockBinding(ConstraintLayout rootView, MaterialButton buttonBlockButton) {
        this.root = rootView;
        this.buttonBlockButton = buttonBlockButton;
    }

    public static BridgeButtonBlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bridge_button_block, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static BridgeButtonBlockBinding bind(View rootView) {
        MaterialButton buttonBlockButton = rootView.findViewById(R.id.buttonBlockButton);
        if (buttonBlockButton == null) throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.buttonBlockButton));
        return new BridgeButtonBlockBinding((ConstraintLayout) rootView, buttonBlockButton);
    }
}
