/*
 * Schedules and shows popup widgets for three templates. startWithDelaySupport ignores any result
 * that is not a success and registers the shared timer on the caller's lifecycle. It skips a
 * result equal to the last one scheduled, otherwise records it and restarts the timer with that
 * template's render delay. showWidget dismisses an earlier dialog with the same tag, puts the
 * result and an image loader into the shared PopupRenderState, and shows a new template fragment.
 * clearState forgets the last result so an equal one can be scheduled again.
 */
package com.pl.library.fdp.core.widgets.popup

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner

import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.timer.FdpTimerManager
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.FdpWidget
import com.pl.library.fdp.core.widgets.popup.templates.DefaultPopupFragment
import com.pl.library.fdp.core.widgets.popup.templates.Template2PopupFragment
import com.pl.library.fdp.core.widgets.popup.templates.Template3PopupFragment
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

object FdpWidgetPopupManager : FdpWidget() {
    private const val POPUP_DEFAULT = "POPUP_DEFAULT"
    private const val POPUP_TEMPLATE2 = "POPUP_TEMPLATE2"
    private const val POPUP_TEMPLATE3 = "POPUP_TEMPLATE3"

    /**
     * Built lazily with this object and shared by every call, so scheduling a new popup restarts
     * the same timer.
     */
    private val timerManager: FdpTimerManager by lazy { FdpTimerManager(this) }
    /**
     * Last success passed to the timer. It is compared with ==, so an equal result delivered again
     * does not restart the delay.
     */
    private var latestResult: FdpWidgetResult.Success? = null

    @JvmStatic
    @Throws(FdpWrongWidgetError::class)
    fun startWithDelaySupport(result: FdpWidgetResult, lifecycleOwner: LifecycleOwner) {
        // Non-success results return before anything is registered or scheduled.
        if (result !is FdpWidgetResult.Success) return
        // The observer is added before the duplicate check, so a new lifecycle owner is still
        // observed when the result repeats.
        lifecycleOwner.lifecycle.addObserver(timerManager)
        if (result == latestResult) return

        when (result.widgetConfig) {
            is WidgetConfig.Popup.DefaultTemplate -> {
                if (result == latestResult) return
                // Recorded before the timer starts, so a repeat call made during the delay is
                // skipped by the check above.
                latestResult = result
                with(timerManager) {
                    // The timer is stopped before it is restarted with this result's
                    // renderDelayMillis.
                    terminate()
                    start(
                        (result.widgetConfig as WidgetConfig.Popup.DefaultTemplate).renderDelayMillis,
                        result
                    )
                }
            }

            is WidgetConfig.Popup.Template2 -> {
                if (result == latestResult) return
                latestResult = result
                with(timerManager) {
                    terminate()
                    start(
                        (result.widgetConfig as WidgetConfig.Popup.Template2).renderDelayMillis,
                        result
                    )
                }
            }

            is WidgetConfig.Popup.Template3 -> {
                if (result == latestResult) return
                latestResult = result
                with(timerManager) {
                    terminate()
                    start(
                        (result.widgetConfig as WidgetConfig.Popup.Template3).renderDelayMillis,
                        result
                    )
                }
            }

            else -> throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
        }
    }

    /**
     * After this, the next startWithDelaySupport call with an equal result is scheduled again
     * instead of ignored.
     */
    override fun clearState() {
        latestResult = null
    }

    override fun showWidget(result: FdpWidgetResult.Success, fm: FragmentManager) {
        // After the host state is saved, show() would commit a transaction that throws
        // IllegalStateException, so the popup is silently skipped.
        if (!fm.isStateSaved) {
            val (fragment, tag) = when (result.widgetConfig) {
                is WidgetConfig.Popup.DefaultTemplate -> {
                    // Each template has its own tag, so any dialog already showing for that
                    // template is dismissed before the new one is added.
                    fm.findFragmentByTag(POPUP_DEFAULT)
                        ?.takeIf { it is DialogFragment }
                        ?.let { it as DialogFragment }
                        ?.dismiss()
                    // Nothing is passed to the fragment's constructor, so the result and image
                    // loader are stored in PopupRenderState before the fragment is shown.
                    PopupRenderState.result = result
                    PopupRenderState.imageLoader = SharedServicesModule.provideImageLoader()
                    DefaultPopupFragment() to POPUP_DEFAULT
                }

                is WidgetConfig.Popup.Template2 -> {
                    fm.findFragmentByTag(POPUP_TEMPLATE2)
                        ?.takeIf { it is DialogFragment }
                        ?.let { it as DialogFragment }
                        ?.dismiss()
                    PopupRenderState.result = result
                    PopupRenderState.imageLoader = SharedServicesModule.provideImageLoader()
                    Template2PopupFragment() to POPUP_TEMPLATE2
                }

                is WidgetConfig.Popup.Template3 -> {
                    fm.findFragmentByTag(POPUP_TEMPLATE3)
                        ?.takeIf { it is DialogFragment }
                        ?.let { it as DialogFragment }
                        ?.dismiss()
                    PopupRenderState.result = result
                    PopupRenderState.imageLoader = SharedServicesModule.provideImageLoader()
                    Template3PopupFragment() to POPUP_TEMPLATE3
                }

                else -> throw FdpWrongWidgetError(WidgetType.Popup.serializedValue)
            }
            // The tag given here lets a later call find and dismiss this dialog.
            fragment.show(fm, tag)
        }
    }
}
