package app.widgets;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pl.library.fdp.core.widgets.FdpWidgetResult;
import com.pl.library.fdp.core.widgets.FdpWidgetView;

import app.manager.measurements.MeasurementsService;

import x.d.a.a;
import x.d.a.e;

public final class WidgetClickListener implements View.OnClickListener {
    public final FdpWidgetView widgetView;
    public final Uri uri;

    public WidgetClickListener(FdpWidgetView widgetView, Uri uri) {
        this.widgetView = widgetView;
        this.uri = uri;
    }

    @Override
    public final void onClick(View view) {
        // The result is recorded only when both it and the view's measurements service exist. The
        // link opens either way.
        FdpWidgetResult result = widgetView.getCurrentResult$core_release();
        if (result != null) {
            MeasurementsService measurementsService = widgetView.getMeasurementsService$core_release();
            if (measurementsService != null) {
                measurementsService.recordResult(result);
            }
        }

        // Custom tab intent with default color scheme
        Intent intent = new Intent("android.intent.action.VIEW");
        a customTabBarParams = new a();
        // A new Intent never has this extra, so the null binder is always added. Custom tabs are
        // recognised by the key being present, even without a session.
        if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle sessionExtras = new Bundle();
            sessionExtras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(sessionExtras);
        }
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // Unset colours are left out of the intent, so the browser keeps its own.
        Integer toolbarColor = customTabBarParams.a;
        Integer secondaryToolbarColor = customTabBarParams.b;
        Bundle colorExtras = new Bundle();
        if (toolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }
        if (secondaryToolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondaryToolbarColor);
        }
        intent.putExtras(colorExtras);
        // 0 is the default share state.
        intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

        e customTabsIntent = new e(intent, null);

        customTabsIntent.a(widgetView.getContext(), uri);
    }
}
