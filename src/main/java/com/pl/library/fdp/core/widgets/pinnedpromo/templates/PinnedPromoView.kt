/*
 * bind turns a default-template config into views: it clears earlier content, inflates the
 * template's layout into this view, binds title, description and CTA, wires close to closeAction,
 * and loads the background image when one is configured. The image loader comes from the
 * companion, so the manager must fill it before bind runs.
 */
package com.pl.library.fdp.core.widgets.pinnedpromo.templates

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.widgets.WidgetBinder
import com.dalrelia.EcbCricket.R
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.core.widgets.pinnedpromo.BasePinnedPromoView
import com.pl.library.fdp.core.widgets.bindCallToAction
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * The default pinned promo: title, description and CTA over the image, with a close button. The
 * CTA opens the CTA URL in a Custom Tab; close runs the dismiss action.
 */
class PinnedPromoView(context: Context) : BasePinnedPromoView(context) {

    override fun bind(widgetConfig: WidgetConfig) {
        // Configs of any other template are ignored, leaving the view as it was.
        val config = widgetConfig as? WidgetConfig.PinnedPromo.DefaultTemplate ?: return
        // Clears earlier content so a second bind does not stack another inflated layout.
        removeAllViews()
        // Inflates straight into this view; the layout must carry every pinned promo id read
        // below.
        LayoutInflater.from(context).inflate(config.layoutId, this)
        WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_pinned_promo_title), config.title)
        WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_pinned_promo_description), config.description)
        // No afterOpen action, so opening the CTA leaves the promo shown.
        findViewById<MaterialTextView>(R.id.fdp_pinned_promo_cta).bindCallToAction(config.ctaText, config.ctaUrl)
        // closeAction is read at click time, so an action set after bind still applies.
        findViewById<View>(R.id.fdp_pinned_promo_close).setOnClickListener { closeAction() }

        if (config.image.enabled && config.image.data.onDemandUrl.isNotBlank()) {
            val metrics = resources.displayMetrics
            // Width is the screen width and height the configured image height, so the image spans
            // the full width.
            imageLoader.loadImage(
                findViewById<AppCompatImageView>(R.id.fdp_pinned_promo_background),
                Uri.parse(config.image.data.onDemandUrl), metrics.widthPixels, config.image.data.imageDetails.height
            ) { }
        }
    }
}
