/*
 * Type checks on FdpWidgetResult: each is true only for a Success whose widgetConfig is the named
 * WidgetConfig subtype, and false for any result that is not a Success.
 */
package com.pl.library.fdp.core.widgets

import androidx.annotation.Keep
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

@Keep
fun FdpWidgetResult.isPopup(): Boolean {
    return this is FdpWidgetResult.Success && widgetConfig is WidgetConfig.Popup
}

@Keep
fun FdpWidgetResult.isInterstitial(): Boolean {
    return this is FdpWidgetResult.Success && widgetConfig is WidgetConfig.Interstitial
}

@Keep
fun FdpWidgetResult.isPinnedPromo(): Boolean {
    return this is FdpWidgetResult.Success && widgetConfig is WidgetConfig.PinnedPromo
}

@Keep
fun FdpWidgetResult.isInlineBanner(): Boolean {
    return this is FdpWidgetResult.Success && widgetConfig is WidgetConfig.InLineBanner
}
