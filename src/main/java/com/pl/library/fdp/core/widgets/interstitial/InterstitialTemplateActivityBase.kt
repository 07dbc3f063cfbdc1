/*
 * Builds the interstitial screen once, in onCreate, from the result a subclass supplies. It
 * finishes at once if there is no result or if the config is not the default template. Otherwise
 * it sets the result's layout, binds the texts and buttons, and may load a full-screen background.
 */
package com.pl.library.fdp.core.widgets.interstitial

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import app.widgets.WidgetBinder
import com.dalrelia.EcbCricket.R
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.core.widgets.bindCallToAction
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * A full-screen interstitial widget: shows the result's layout with its title, description, CTA and
 * image. The CTA opens the CTA URL in a Custom Tab and closes the interstitial; close just closes it.
 */
abstract class InterstitialTemplateActivityBase : AppCompatActivity() {

    /**
     * Subclasses supply the widget to show. It is read only once, in onCreate.
     */
    abstract val result: FdpWidgetResult.Success?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val result = result ?: return finish()
        // Any other interstitial config also finishes the screen, before any layout is set.
        val config = result.widgetConfig as? WidgetConfig.Interstitial.DefaultTemplate ?: return finish()
        // typeId is used as the layout resource, so that layout must contain every
        // fdp_interstitial_* view looked up below.
        setContentView(result.typeId)
        WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_interstitial_title), config.title)
        WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_interstitial_description), config.description)
        findViewById<MaterialTextView>(R.id.fdp_interstitial_cta).bindCallToAction(config.ctaText, config.ctaUrl) { finish() }
        findViewById<View>(R.id.fdp_interstitial_close).setOnClickListener { finish() }

        val background = findViewById<AppCompatImageView>(R.id.fdp_interstitial_background)
        // The image is sized to the full display in pixels, and its completion callback does
        // nothing.
        if (config.image.enabled && config.image.data.onDemandUrl.isNotBlank()) {
            val metrics = resources.displayMetrics
            SharedServicesModule.provideImageLoader().loadImage(
                background, Uri.parse(config.image.data.onDemandUrl), metrics.widthPixels, metrics.heightPixels
            ) { }
        }
    }
}
