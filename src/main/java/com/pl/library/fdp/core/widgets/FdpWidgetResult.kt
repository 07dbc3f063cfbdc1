/*
 * Models the outcome of a widget lookup: a success carries the layout id and config to render,
 * while a failure carries only identifiers.
 */
package com.pl.library.fdp.core.widgets

import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

sealed class FdpWidgetResult(open val typeId: Int) {
    abstract val placementId: String?
    abstract val variantId: String
    abstract val screenTag: String

    data class Success constructor
    (
        override val placementId: String,
        override val variantId: String,
        override val screenTag: String,
        override val typeId: Int,
        internal val widgetConfig: WidgetConfig
    ) : FdpWidgetResult(typeId)

    /**
     * A failure always passes the default widget layout as its typeId.
     */
    data class Failure internal constructor
    (
        override val placementId: String,
        override val variantId: String,
        override val screenTag: String,
    ) : FdpWidgetResult(R.layout.fdp_widget_default)
}
