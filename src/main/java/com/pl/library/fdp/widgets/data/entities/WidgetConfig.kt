package com.pl.library.fdp.widgets.data.entities

import com.dalrelia.EcbCricket.R

sealed class WidgetConfig(open val layoutId: Int) {

    /**
     * Unsupported still carries the default layout, so every config has one to inflate.
     */
    object Unsupported : WidgetConfig(R.layout.fdp_widget_default)

    data class Promo(
        val title: WidgetText,
        val description: WidgetText,
        val ctaText: WidgetText,
        val ctaUrl: String,
        val image: WidgetImage,
    ) : WidgetConfig(R.layout.fdp_widget_promo)

    /** A full-screen widget, started as an activity once its render delay has passed. */
    sealed class Interstitial(override val layoutId: Int) : WidgetConfig(layoutId) {
        data class DefaultTemplate(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val renderDelayMillis: Long,
        ) : Interstitial(R.layout.fdp_interstitial_default)
    }

    /** A promo pinned to the top or bottom of the screen once its render delay has passed. */
    sealed class PinnedPromo(override val layoutId: Int) : WidgetConfig(layoutId) {
        data class DefaultTemplate internal constructor(
            val title: WidgetText,
            val description: WidgetText,
            val ctaText: WidgetText,
            val ctaUrl: String,
            val image: WidgetImage,
            val renderDelayMillis: Long,
            internal val position: WidgetPosition?,
        ) : PinnedPromo(R.layout.fdp_pinned_promo_default)
    }
}
