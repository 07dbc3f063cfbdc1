/*
 * Sets the dismissed flag first, then closes the popup window if the reference still holds one.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo.templates

/** What the pinned promo's close does: it stays dismissed until a new result comes. */
object PinnedPromoActions {
    val dismiss: () -> Unit = {
        FdpPinnedPromo.dismissed = true
        FdpPinnedPromo.popupRef.get()?.dismiss()
    }
}
