/*
 * Builds a new FdpTimerManager on each call, whose callbacks go to FdpWidgetInterstitialManager.
 */
package com.pl.library.fdp.core.widgets.interstitial

import com.pl.library.fdp.core.timer.FdpTimerManager

/** The interstitial manager's timer, reporting to the manager. */
internal object InterstitialTimerFactory {
    fun create(): FdpTimerManager = FdpTimerManager(FdpWidgetInterstitialManager)
}
