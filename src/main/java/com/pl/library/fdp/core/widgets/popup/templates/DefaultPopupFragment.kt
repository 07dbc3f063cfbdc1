/*
 * onCreateView reads the shared PopupRenderState instead of arguments, builds the view from the
 * config's layout, binds texts, CTA and close, and starts the image load. The template subclasses
 * add no code, so they differ only through config.layoutId. If there is no popup result, as after
 * a process restart, the dialog dismisses itself and returns no view.
 */
package com.pl.library.fdp.core.widgets.popup.templates

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.DialogFragment
import app.widgets.WidgetBinder
import com.dalrelia.EcbCricket.R
import com.google.android.material.textview.MaterialTextView
import com.pl.library.fdp.core.widgets.popup.PopupRenderState
import com.pl.library.fdp.core.widgets.bindCallToAction
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * The popup dialog: the result in PopupRenderState laid out by its template's layout, with title,
 * description, CTA and image. The CTA opens the CTA URL in a Custom Tab and closes the popup; close
 * just closes it. Recreated with no result (after the process went), it closes itself.
 */
open class DefaultPopupFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing result and a config that is not a popup both give null here.
        val config = PopupRenderState.result?.widgetConfig as? WidgetConfig.Popup
        if (config == null) {
            // Allows state loss because this can run while the fragment is being restored;
            // returning null leaves the dialog with no content view.
            dismissAllowingStateLoss()
            return null
        }
        val view = inflater.inflate(config.layoutId, container, false)
        WidgetBinder.bindWidgetText(view.findViewById<MaterialTextView>(R.id.fdp_popup_title), config.title)
        WidgetBinder.bindWidgetText(view.findViewById<MaterialTextView>(R.id.fdp_popup_description), config.description)
        // The CTA dismisses the popup after launching the Custom Tab.
        view.findViewById<MaterialTextView>(R.id.fdp_popup_cta).bindCallToAction(config.ctaText, config.ctaUrl) { dismiss() }
        view.findViewById<View>(R.id.fdp_popup_close).setOnClickListener { dismiss() }
        if (config.image.enabled && config.image.data.onDemandUrl.isNotBlank()) {
            val details = config.image.data.imageDetails
            // Uses the image's own configured width and height; with no loader set, the image is
            // skipped silently.
            PopupRenderState.imageLoader?.loadImage(
                view.findViewById<AppCompatImageView>(R.id.fdp_popup_image), Uri.parse(config.image.data.onDemandUrl), details.width, details.height
            ) { }
        }
        return view
    }
}
