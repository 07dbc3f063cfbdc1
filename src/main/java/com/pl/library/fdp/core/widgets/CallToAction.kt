/*
 * Used by the interstitial, pinned promo and popup templates to bind a CTA text view; a click
 * listener is attached only when the URL parses.
 */
package com.pl.library.fdp.core.widgets

import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import app.widgets.WidgetBinder
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.widgets.data.entities.WidgetText

/**
 * Binds a timed widget's call to action: its [text], and a tap that opens [url] in a Custom Tab and then runs
 * [afterOpen]. A URL that can't be parsed leaves the CTA without a tap, as FdpWidgetView does for promos.
 */
internal fun MaterialTextView.bindCallToAction(text: WidgetText, url: String, afterOpen: () -> Unit = {}) {
    WidgetBinder.bindWidgetText(this, text)
    // Any parse exception becomes Uri.EMPTY, and the check below then leaves the view with no
    // click listener.
    val uri = try { Uri.parse(url) } catch (e: Exception) { Uri.EMPTY }
    if (uri != Uri.EMPTY) {
        setOnClickListener {
            CustomTabsIntent.Builder().build().launchUrl(context, uri)
            // Runs after launchUrl returns, so callers use it to close their own screen behind the
            // opened tab.
            afterOpen()
        }
    }
}
