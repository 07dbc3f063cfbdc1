/*
 * Renders a widget result as a promo inside this frame and sends measurement flushes to a service
 * kept per placement. bind stores a successful result, inflates its layout, and fills in the texts
 * and click target. onLayout then loads a background image sized to the measured view, or shows
 * the promo at once when there is no image. currentResult is the shared state: it is read by
 * measurementsService, the layout pass and the attach hook, and unbind clears it.
 */
package com.pl.library.fdp.core.widgets

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import app.navigation2.CommonUtils
import app.manager.FdpManager
import app.manager.measurements.InternalMeasurementsService
import app.manager.measurements.MeasurementsService
import app.widgets.ShowPromoAction
import app.widgets.WidgetBinder
import app.widgets.WidgetClickListener
import com.google.android.material.textview.MaterialTextView
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig

/**
 * Displays an FDP widget result and reports its measurements.
 */
class FdpWidgetView @JvmOverloads constructor
    (
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    // Holds the last bound successful result; it is null before any bind and after unbind.
    var currentResult: FdpWidgetResult? = null
    internal var imageLoader: ImageLoader = SharedServicesModule.provideImageLoader()

    // Looks up the service for the current placement in FdpManager.listeners and creates one only
    // when FdpManager.context is set; it yields null when there is no result or placement id, or
    // when there is no service and no context.
    val measurementsService: MeasurementsService?
        get() {
            return currentResult?.let { result ->
                result.placementId?.let { placementId ->
                    var listener = FdpManager.listeners[placementId]
                    if (FdpManager.context != null && listener == null) {
                        listener = InternalMeasurementsService(
                            SharedServicesModule.provideFdpScope(FdpManager.INSTANCE.requireConfig()),
                            FdpManager.INSTANCE.createEventTracker(),
                            SharedServicesModule.provideSystemService(),
                            SharedServicesModule.provideInternalLoggingService(FdpManager.INSTANCE.requireConfig()),
                            SharedServicesModule.provideDispatcherProvider()
                        )
                        // Caching the new service lets later reads for the same placement reuse
                        // this instance.
                        FdpManager.listeners[placementId] = listener
                    }
                    listener
                }
            }
        }

    fun bind(result: FdpWidgetResult) {
        when (result) {
            is FdpWidgetResult.Failure -> unbind()
            is FdpWidgetResult.Success -> {
                // Data-class equality means that binding an equal result again keeps the existing
                // views and listener.
                if (currentResult == result) return
                // Unbinding first flushes measurements against the old placement before
                // currentResult changes.
                unbind()
                currentResult = result

                CommonUtils.trackWidget(this, result)

                /* Configure UI */
                LayoutInflater.from(context).inflate(result.typeId, this)
                val widgetConfig = result.widgetConfig
                if (widgetConfig is WidgetConfig.Promo) {
                    WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_widgetView_promoTitle), widgetConfig.title)
                    WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_widgetView_promoDescription), widgetConfig.description)
                    WidgetBinder.bindWidgetText(findViewById<MaterialTextView>(R.id.fdp_widgetView_promoAction), widgetConfig.ctaText)

                    // A URL that throws while parsing becomes Uri.EMPTY, and an empty URI leaves
                    // the view without a click listener.
                    val uri = try { Uri.parse(widgetConfig.ctaUrl) } catch (e: Exception) { Uri.EMPTY }
                    if (uri != Uri.EMPTY) {
                        setOnClickListener(
                            WidgetClickListener(this, uri)
                        )
                    }
                } else {
                    // Non-promo configs are not rendered: unbind drops the result just stored and
                    // removes the inflated layout.
                    unbind()
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // When a view that still holds a result is attached again, it reports that result to
        // trackWidget again.
        currentResult?.let { result ->
            CommonUtils.trackWidget(this, result)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only flushes here; currentResult stays set, so a later attach can track it again.
        measurementsService?.flush()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        super.onLayout(changed, left, top, right, bottom)

        // An unmeasured view has zero size, so image loading waits for a layout pass with real
        // dimensions.
        if (width == 0 || height == 0) return

        /* Configure image sized to the view for Promo */
        val viewWidth = width
        val viewHeight = height

        (currentResult as? FdpWidgetResult.Success)?.let {
            val widgetConfig = it.widgetConfig
            if (widgetConfig is WidgetConfig.Promo) {
                val background = findViewById<AppCompatImageView>(R.id.fdp_widgetView_promoBackground)
                if (widgetConfig.image.enabled && widgetConfig.image.data.onDemandUrl.isNotBlank()) {
                    val rawUrl = widgetConfig.image.data.onDemandUrl
                    val uri = try { Uri.parse(rawUrl) } catch (e: Exception) { Uri.EMPTY }
                    // The measured size goes into the query; for example, a 320 by 180 view
                    // appends width=320 and height=180.
                    val scaledUri = uri.buildUpon()
                        .appendQueryParameter("width", viewWidth.toString())
                        .appendQueryParameter("height", viewHeight.toString())
                        .build()

                    // The background view must exist in the inflated layout, and ShowPromoAction
                    // is passed to the loader instead of being run here.
                    imageLoader.loadImage(
                        background!!,
                        scaledUri,
                        viewWidth,
                        viewHeight,
                        ShowPromoAction(this)
                    )
                } else {
                    /* no image to load, show the promo directly */
                    ShowPromoAction(this).let {
                        it.invoke()
                    }
                }
            } else {
                unbind()
            }
        }
    }

    fun unbind() {
        // This must run before currentResult is cleared, because measurementsService finds its
        // placement through currentResult.
        measurementsService?.flush()
        currentResult = null
        setOnClickListener(null)
        // Removing the inflated children means the next bind inflates into an empty frame.
        removeAllViews()
    }
}
