/*
 * Applies a WidgetText to a TextView: visibility from its enabled flag, then text, colour, size
 * and background from its style.
 */
package app.widgets;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.dalrelia.EcbCricket.R;
import com.pl.library.fdp.widgets.data.entities.WidgetStyle;
import com.pl.library.fdp.widgets.data.entities.WidgetText;

import app.navigation2.CommonUtils;

public final class WidgetBinder {
    public static final void bindWidgetText(TextView textView, WidgetText widgetText) {
        textView.setVisibility(widgetText.getEnabled() ? View.VISIBLE : View.GONE);
        // A disabled text is hidden and keeps whatever text and styling it had before, since none
        // of the setters below run.
        if (textView.getVisibility() == View.GONE) {
            return;
        }
        textView.setText(widgetText.getData());

        WidgetStyle style = widgetText.getStyle();

        // Default text color comes from the theme's colorOnSurface attribute
        Context context = textView.getContext();
        TypedValue typedValue = new TypedValue();
        context.getTheme().resolveAttribute(R.attr.colorOnSurface, typedValue, true);

        textView.setTextColor(CommonUtils.parseRgbaColor(style.getColor(), typedValue.data));

        // Size is in sp, so it follows the user's font scale.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getFontSize());

        // Here 0, a fully transparent ARGB colour, stands where the theme colour stands for text.
        textView.setBackgroundColor(CommonUtils.parseRgbaColor(style.getBackgroundColor(), 0));
    }
}
