/*
 * Subclasses inflate and bind in bind and wire their close control to closeAction, which is a
 * no-op until setDismissibleAction replaces it.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo

import android.content.Context
import android.widget.FrameLayout
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * The content of the pinned promo window. The manager places the result and image loader in the
 * companion before it creates the view, then binds the config and hands it the dismiss action.
 */
abstract class BasePinnedPromoView(context: Context) : FrameLayout(context) {

    protected var closeAction: () -> Unit = {}

    abstract fun bind(widgetConfig: WidgetConfig)

    fun setDismissibleAction(action: () -> Unit) {
        closeAction = action
    }

    companion object {
        /**
         * Companion state is shared by every instance; reading either value before it is assigned
         * throws UninitializedPropertyAccessException.
         */
        lateinit var result: FdpWidgetResult.Success
        lateinit var imageLoader: ImageLoader
    }
}
