/*
 * Models each kind of widget a placement can render as a closed hierarchy where every case carries
 * the Android layout resource it is drawn with. Each subclass passes its layout up through the
 * constructor, so a caller holding any WidgetConfig can inflate layoutId without knowing the case.
 * A `when` over the sealed classes must cover all of them. Interstitial, PinnedPromo and Popup are
 * sealed in turn, so template variants sit under each kind and pick their own layout.
 */
package com.pl.library.fdp.widgets.data.entities

import com.dalrelia.EcbCricket.R

/**
 * layoutId is open so the sealed kinds can override it with the layout their template passes in.
 */
sealed class WidgetConfig(open val layoutId: Int) {

    /**
     * Uses the default widget layout and carries no content.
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
        /**
         * The constructor is internal, so only this module can build it, and position may be null.
         */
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

    /** A dialog shown once its render delay has passed; the templates share their content and differ in layout. */
    sealed class Popup(override val layoutId: Int) : WidgetConfig(layoutId) {
        /**
         * Declaring the content abstract lets callers read title, image, link and delay from any
         * Popup without matching on the template.
         */
        abstract val title: WidgetText
        abstract val description: WidgetText
        abstract val ctaText: WidgetText
        abstract val ctaUrl: String
        abstract val image: WidgetImage
        abstract val renderDelayMillis: Long

        data class DefaultTemplate(
            override val title: WidgetText, override val description: WidgetText, override val ctaText: WidgetText,
            override val ctaUrl: String, override val image: WidgetImage, override val renderDelayMillis: Long,
        ) : Popup(R.layout.fdp_popup_default)

        data class Template2(
            override val title: WidgetText, override val description: WidgetText, override val ctaText: WidgetText,
            override val ctaUrl: String, override val image: WidgetImage, override val renderDelayMillis: Long,
        ) : Popup(R.layout.fdp_popup_template_2)

        data class Template3(
            override val title: WidgetText, override val description: WidgetText, override val ctaText: WidgetText,
            override val ctaUrl: String, override val image: WidgetImage, override val renderDelayMillis: Long,
        ) : Popup(R.layout.fdp_popup_template_3)
    }
}
