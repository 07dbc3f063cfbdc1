/*
 * Hosts an inline-banner widget. bind clears the view for a result that is not a Success and
 * throws for a config that is not an inline banner. Otherwise it stores the result, tracks it
 * through the placement's measurements service and builds an InLineTemplate whose numeric type (0,
 * 1, 2) matches the config subtype. Each later layout with a nonzero size hands the template's
 * image views and the laid-out dimensions to c0_2.m. fdpResult and inLineView are shared state
 * that doUnBind resets together; attaching tracks the stored result again and detaching releases
 * the measurements service.
 */
package com.pl.library.fdp.core.widgets.inlinebanner

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.work.c0_2
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.measurements.DefaultMeasurementsService
import com.pl.library.fdp.core.measurements.MeasurementsService
import com.pl.library.fdp.core.MeasurementsRegistry
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.inlinebanner.templates.InLineTemplate
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.services.images.ImageLoader
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

class FdpWidgetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * Defaults to the shared module's loader; bindInLine passes it into each template, and
     * doLayout reads it back from the template.
     */
    internal var imageLoader: ImageLoader = SharedServicesModule.provideImageLoader()

    /**
     * The last bound result, or null when nothing is bound; its placementId also selects the
     * measurements service, so getMeasurementsService returns null while this is null.
     */
    private var fdpResult: FdpWidgetResult? = null
    /**
     * Set only by bindInLine and cleared together with fdpResult in doUnBind.
     */
    private var inLineView: InLineView? = null

    /**
     * Maps DefaultTemplate to type 0, Template2 to 1 and Template3 to 2; doLayout branches on that
     * code, so the two mappings must stay in step. It reads fdpResult, so it must run after the
     * result is stored.
     */
    private fun bindInLine(config: WidgetConfig.InLineBanner) {
        inLineView =
            when (config) {
                is WidgetConfig.InLineBanner.DefaultTemplate -> InLineTemplate(
                    this,
                    fdpResult,
                    getMeasurementsService(),
                    imageLoader,
                    0,
                )
                is WidgetConfig.InLineBanner.Template2 -> InLineTemplate(
                    this,
                    fdpResult,
                    getMeasurementsService(),
                    imageLoader,
                    1,
                )
                is WidgetConfig.InLineBanner.Template3 -> InLineTemplate(
                    this,
                    fdpResult,
                    getMeasurementsService(),
                    imageLoader,
                    2,
                )
            }
    }

    /**
     * Tracks the current widget again when this View is re-attached without `bind` getting called again.
     */
    private fun doAttach() {
        // Nothing happens when nothing is bound.
        fdpResult?.let { trackWidget(it) }
    }

    /**
     * Keeps fdpResult, so a later attach can track the same widget again.
     */
    private fun doDetach() {
        (getMeasurementsService() as DefaultMeasurementsService?)?.release()
    }

    /**
     * Runs on each layout once this View has a size (not 0); the banner images are loaded
     * with the laid-out width and height.
     */
    private fun doLayout() {
        if (width == 0 || height == 0) {
            return
        }
        val currentConfigResult = fdpResult
        if (currentConfigResult is FdpWidgetResult.Success) {
            val config = currentConfigResult.widgetConfig
            if (config is WidgetConfig.InLineBanner) {
                // The cast relies on bindInLine being the only place that sets inLineView; each
                // branch then also checks that the config subtype matches its type code and stops
                // otherwise.
                inLineView?.let { inLineView ->
                    inLineView as InLineTemplate
                    val inLineLayout = inLineView.getView()
                    when (inLineView.type) {
                        0 -> {
                            if (config !is WidgetConfig.InLineBanner.DefaultTemplate) return@let
                            val banner =
                                inLineLayout.findViewById<AppCompatImageView>(R.id.fdp_in_line_default_background)
                                    ?: return@let

                            // Passes the full laid-out size, e.g. 360x120 for a 360x120 layout.
                            c0_2.m(
                                banner,
                                inLineView.imageLoader,
                                config.image,
                                inLineLayout.width,
                                inLineLayout.height,
                                { },
                                16,
                            )
                        }
                        1 -> {
                            if (config !is WidgetConfig.InLineBanner.Template2) return@let
                            // The lookup and the size read run in a later main-thread message,
                            // after this layout pass returns.
                            inLineLayout.post {
                                val right =
                                    inLineLayout.findViewById<AppCompatImageView>(R.id.fdp_in_line_template_2_right)
                                right?.let {
                                    // The right image gets half the layout width: for a 360x120
                                    // layout it is given 180x120.
                                    c0_2.m(
                                        it,
                                        inLineView.imageLoader,
                                        config.right,
                                        inLineLayout.width / 2,
                                        inLineLayout.height,
                                        { },
                                        16,
                                    )
                                }
                            }
                        }
                        else -> {
                            if (config !is WidgetConfig.InLineBanner.Template3) return@let
                            inLineLayout.post {
                                val background =
                                    inLineLayout.findViewById<AppCompatImageView>(R.id.fdp_in_line_template_3_background)
                                background?.let {
                                    // The background gets the full layout size.
                                    c0_2.m(
                                        it,
                                        inLineView.imageLoader,
                                        config.background,
                                        inLineLayout.width,
                                        inLineLayout.height,
                                        { },
                                        16,
                                    )
                                }

                                val foreground =
                                    inLineLayout.findViewById<AppCompatImageView>(R.id.fdp_in_line_template_3_foreground)
                                foreground?.let {
                                    // The foreground gets half the width, like Template2's right
                                    // image.
                                    c0_2.m(
                                        it,
                                        inLineView.imageLoader,
                                        config.foreground,
                                        inLineLayout.width / 2,
                                        inLineLayout.height,
                                        { },
                                        16,
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                // A Success whose config is not an inline banner clears the view.
                doUnBind()
            }
        }
    }

    /**
     * Release must come before fdpResult is cleared, because getMeasurementsService looks the
     * service up by fdpResult's placementId and returns null once it is null.
     */
    private fun doUnBind() {
        (getMeasurementsService() as DefaultMeasurementsService?)?.release()
        fdpResult = null
        inLineView = null
        setOnClickListener(null)
        removeAllViews()
    }

    private fun getMeasurementsService(): MeasurementsService? {
        // Returns null without consulting the registry when nothing is bound.
        return MeasurementsRegistry.forPlacement(fdpResult?.placementId ?: return null)
    }

    private fun trackWidget(result: FdpWidgetResult) {
        // Tracks only when the stored result is a Success; the argument is what gets tracked, and
        // both callers pass the stored result.
        val config = (fdpResult as? FdpWidgetResult.Success)?.widgetConfig ?: return

        (getMeasurementsService() as DefaultMeasurementsService?)?.let { measurements ->
            measurements.track(result) {
            }
        }
    }

    fun bind(result: FdpWidgetResult) {
        doBind(result)
    }

    /**
     * this allows us to keep bind as a single entry point, but verify that the config (if success feedback)
     * is a widget instance of Inline Banner, if not throw exception.
     */
    internal fun doBind(result: FdpWidgetResult) {
        // A result that is not a Success clears the view without throwing.
        if (result !is FdpWidgetResult.Success) {
            doUnBind()
            return
        }

        if (result.widgetConfig !is WidgetConfig.InLineBanner) {
            // Clears first, so a rejected config leaves no stale banner behind the exception.
            doUnBind()
            throw FdpWrongWidgetError(WidgetType.Promo.serializedValue)
        }

        // We don't want to recalculate the layout if this is the same Widget.
        if (fdpResult == result) {
            // Compared with ==, so an equal result skips tracking again and rebuilding the
            // template.
            return
        }

        // doUnBind releases the old placement's measurements while fdpResult still holds the old
        // result; the new result must then be stored before trackWidget and bindInLine, which both
        // read fdpResult.
        doUnBind()
        fdpResult = result
        trackWidget(result)
        bindInLine(result.widgetConfig as WidgetConfig.InLineBanner)
        // Forces a layout pass, so doLayout runs for the new template.
        requestLayout()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        doAttach()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        doDetach()
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // Runs after super has placed the children, so the template's width and height are
        // current.
        doLayout()
    }

    /**
     * Public way to clear the view: releases measurements and drops the result, template, click
     * listener and child views.
     */
    fun unbind() {
        doUnBind()
    }
}
