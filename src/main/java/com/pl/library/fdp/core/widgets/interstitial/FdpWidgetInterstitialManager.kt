/*
 * Schedules the interstitial widget to appear after its configured render delay and opens the
 * activity that displays it. startWithDelaySupport attaches the shared timer to the caller's
 * lifecycle and restarts it only when a new success result arrives, which latestResult tracks.
 * showWidget hands the result to InterstitialDefaultTemplateActivity through its static companion
 * field before starting it.
 */
package com.pl.library.fdp.core.widgets.interstitial

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.config.FdpWrongWidgetError
import com.pl.library.fdp.core.timer.FdpTimerManager
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.WidgetManagerBase
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetType

object FdpWidgetInterstitialManager: WidgetManagerBase() {
    private val timerManager: FdpTimerManager by lazy { InterstitialTimerFactory.create() }
    private var latestResult: FdpWidgetResult.Success? = null

    @JvmStatic
    @Throws(FdpWrongWidgetError::class)
    fun startWithDelaySupport(
        result: FdpWidgetResult,
        lifecycleOwner: LifecycleOwner
    ) {
        if (result !is FdpWidgetResult.Success) return

        // The observer is added before the template check, so it is registered even when the call
        // then throws.
        lifecycleOwner.lifecycle.addObserver(timerManager)

        if (result.widgetConfig !is WidgetConfig.Interstitial.DefaultTemplate) {
            throw FdpWrongWidgetError(WidgetType.Interstitial.serializedValue)
        }

        // Equality with the remembered result skips a restart, so calling again with an equal
        // result keeps the pending delay; clearState resets this.
        if (result != latestResult) {
            latestResult = result
            timerManager.terminate()
            timerManager.start(
                delayMillis = result.widgetConfig.renderDelayMillis,
                result = result
            )
        }
    }

    override fun clearState() {
        latestResult = null
    }

    override fun showWidget(result: FdpWidgetResult.Success, context: Context) {
        if (result.widgetConfig !is WidgetConfig.Interstitial.DefaultTemplate) {
            throw FdpWrongWidgetError(WidgetType.Interstitial.serializedValue)
        }
        // Must be written before startActivity, since the activity reads only this static field.
        InterstitialDefaultTemplateActivity.result = result
        context.startActivity(Intent(context, InterstitialDefaultTemplateActivity::class.java))
    }

}
