/*
 * Zero-argument Kotlin function that, when invoked, reveals the promo ConstraintLayout inside the
 * given widget view and returns Unit.
 */
package app.widgets;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrelia.EcbCricket.R;
import com.pl.library.fdp.core.widgets.FdpWidgetView;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ShowPromoAction extends Lambda<Unit> implements Function0<Unit> {
    public final FdpWidgetView widgetView;

    public ShowPromoAction(FdpWidgetView widgetView) {
        super(0);
        this.widgetView = widgetView;
    }

    @Override
    public Unit invoke() {
        // The widget view must contain fdp_widgetView_promo_layout as a ConstraintLayout,
        // otherwise the cast or setVisibility throws.
        ConstraintLayout layout = (ConstraintLayout) widgetView.findViewById(R.id.fdp_widgetView_promo_layout);
        layout.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
