/*
 * Click handler that records the widget's current result with its measurements service, when both
 * exist, then opens the URI in a Custom Tab built from a plain VIEW intent whose extras are copied
 * into a CustomTabsIntent.
 */
package app.widgets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pl.library.fdp.core.widgets.FdpWidgetResult;
import com.pl.library.fdp.core.widgets.FdpWidgetView;

import app.manager.measurements.MeasurementsService;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;

public final class WidgetClickListener implements View.OnClickListener {
    public final FdpWidgetView widgetView;
    public final Uri uri;

    public WidgetClickListener(FdpWidgetView widgetView, Uri uri) {
        this.widgetView = widgetView;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        // Recording comes before the launch, so the click is counted even if opening the tab
        // fails.
        FdpWidgetResult result = widgetView.getCurrentResult();
        if (result != null) {
            MeasurementsService measurementsService = widgetView.getMeasurementsService();
            if (measurementsService != null) {
                measurementsService.recordResult(result);
            }
        }

        // Custom tab intent with default color scheme
        Intent intent = new Intent("android.intent.action.VIEW");
        CustomTabColorSchemeParams customTabBarParams = new CustomTabColorSchemeParams.Builder().build();
        // A fresh intent never has the session extra, so this always adds it with a null binder,
        // tying no Custom Tabs session to the tab.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        Integer toolbarColor = customTabBarParams.toolbarColor;
        Integer secondaryToolbarColor = customTabBarParams.secondaryToolbarColor;
        Bundle colorExtras = new Bundle();
        // The default scheme params set no colours, so both checks fail and colorExtras stays
        // empty.
        if (toolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        if (secondaryToolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        }
        intent.putExtras(colorExtras);
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
        // putExtras copies only the extras of the plain intent, replacing keys the builder's
        // intent already has; the URI itself is supplied by launchUrl.
        customTabsIntent.intent.putExtras(intent);

        customTabsIntent.launchUrl(widgetView.getContext(), uri);
    }
}
