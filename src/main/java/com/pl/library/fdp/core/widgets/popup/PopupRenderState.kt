/*
 * Process-wide holder the popup manager fills before showing a dialog; both values are lost with
 * the process, which DefaultPopupFragment checks for.
 */
package com.pl.library.fdp.core.widgets.popup

import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.images.ImageLoader

/** What the popup manager hands the popup dialog it shows (the dialogs are created without arguments). */
object PopupRenderState {
    var result: FdpWidgetResult.Success? = null
    var imageLoader: ImageLoader? = null
}
