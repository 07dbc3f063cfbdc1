/*
 * Builds a new FdpTimerManager on each call, whose callbacks go to FdpWidgetPinnedPromoManager.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo

import com.pl.library.fdp.core.timer.FdpTimerManager

/** The pinned promo manager's timer, reporting to the manager. */
internal object PinnedPromoTimerFactory {
    fun create(): FdpTimerManager = FdpTimerManager(FdpWidgetPinnedPromoManager)
}
