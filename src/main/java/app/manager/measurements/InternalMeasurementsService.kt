/*
 * Measures how in-line promo banners are seen and clicked, and reports both as tracked events.
 * recordResultWithCheck starts one coroutine that polls a visibility callback every 500 ms. It
 * sends a view event when a new config first becomes visible and adds up the time the banner stays
 * visible. recordResult then reads that shared timing state to send a click event with time in
 * view and time to action. flush stops the polling and clears the callback.
 */
package app.manager.measurements

import com.pl.library.fdp.core.events.FdpEventAttribute
import com.pl.library.fdp.core.events.FdpEventTracker
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.services.concurrency.DispatcherProvider
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.system.SystemService
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InternalMeasurementsService(
    private val scope: CoroutineScope,
    private val eventTracker: FdpEventTracker,
    private val systemService: SystemService,
    private val loggingService: LoggingService,
    private val dispatcherProvider: DispatcherProvider
) : MeasurementsService {

    /**
     * Only one polling job runs at a time, because recordResultWithCheck returns early while this
     * one is active.
     */
    private var pollingJob: Job? = null
    /**
     * Config most recently seen visible, compared with each new config to decide when to reset the
     * timer and send a view event; flush leaves it set.
     */
    private var widgetConfig: WidgetConfig? = null
    private var visibilityCheck: (() -> Boolean)? = null

    //time [ms]
    @Volatile
    private var timeInViewMs: Long = 0

    /**
     * Elapsed time of the first visible poll for the current config; it stays -1 until a config
     * has been seen visible.
     */
    @Volatile
    private var firstShownMs: Long = -1

    /**
     * Elapsed time of the previous visible poll, or -1 when the previous poll was hidden or
     * polling stopped, so time spent hidden is not counted.
     */
    @Volatile
    private var lastElapsedMs: Long = -1

    override fun recordResult(result: FdpWidgetResult) {
        when(result) {
            is FdpWidgetResult.Success -> {
                when(result.widgetConfig) {
                    is WidgetConfig.Promo -> {
                        // timeToAction counts from the first visible poll: a banner first shown at
                        // 1000 ms and clicked at 4200 ms gives 3200. timeInView is whatever the
                        // polling has added up so far.
                        val payload = mapOf(
                            "placementId" to FdpEventAttribute.StringAttr(result.placementId),
                            "variantId" to FdpEventAttribute.StringAttr(result.variantId),
                            "destinationUrl" to FdpEventAttribute.StringAttr(result.widgetConfig.ctaUrl),
                            "language" to FdpEventAttribute.StringAttr(systemService.getLanguageTag()),
                            "url" to FdpEventAttribute.StringAttr(result.screenTag),
                            "timeInView" to FdpEventAttribute.LongAttr(timeInViewMs),
                            "timeToAction" to FdpEventAttribute.LongAttr(systemService.getElapsedTimesMs() - firstShownMs)
                        )
                        val eventLabel = "widget-in-line-banner-click"
                        loggingService.logI("Measurements >>> TRACK WIDGET ACTION >>> label = $eventLabel, payload = $payload")
                        eventTracker.trackEvent(
                            eventLabel,
                            payload
                        )
                    }
                    WidgetConfig.Unsupported -> { }
                    // Interstitials, pinned promos and popups are not in-line banners; this service measures none.
                    is WidgetConfig.Interstitial -> { }
                    is WidgetConfig.PinnedPromo -> { }
                    is WidgetConfig.Popup -> { }
                }
            }
            is FdpWidgetResult.Failure -> { }
        }
    }

    override fun recordResultWithCheck(
        result: FdpWidgetResult,
        checkVisibility: () -> Boolean
    ) {
        if(pollingJob?.isActive == true) {
            return
        }

        // Failures and successes without a config start no polling.
        val success = result as? FdpWidgetResult.Success ?: return
        val newConfig = success.widgetConfig ?: return

        // Polling is skipped only when both ids are empty; one non-empty id is enough.
        if(result.placementId.isEmpty() && result.variantId.isEmpty()) {
            return
        }

        loggingService.logI("Measurements >>> START >>> config = $newConfig, screenTag = ${result.screenTag}")
        visibilityCheck = checkVisibility
        pollingJob = scope.launch {
            // pomiar czasu widocznosci widgeta
            while (true) {
                // The callback runs on the main dispatcher, and a null callback, as after flush,
                // counts as hidden.
                val isShowing = withContext(dispatcherProvider.main()) { visibilityCheck?.invoke() == true }
                val elapsedTimesMs = systemService.getElapsedTimesMs()

                if (isShowing) {
                    // A config equal to the stored one, even after flush, keeps the old timer
                    // running and sends no second view event.
                    if(widgetConfig != newConfig) {
                        //resetowanie pomiaru jak zmienia sie widget
                        timeInViewMs = 0
                        widgetConfig = newConfig
                        firstShownMs = elapsedTimesMs
                        when(result) {
                            is FdpWidgetResult.Success -> {
                                when(result.widgetConfig) {
                                    is WidgetConfig.Promo -> {
                                        val payload = mapOf(
                                            "placementId" to FdpEventAttribute.StringAttr(result.placementId),
                                            "variantId" to FdpEventAttribute.StringAttr(result.variantId),
                                            "language" to FdpEventAttribute.StringAttr(systemService.getLanguageTag()),
                                            "url" to FdpEventAttribute.StringAttr(result.screenTag)
                                        )
                                        val eventLabel = "widget-in-line-banner-view"
                                        loggingService.logI("Measurements >>> TRACK WIDGET VIEW >>> label = $eventLabel, payload = $payload}")
                                        eventTracker.trackEvent(
                                            eventLabel,
                                            payload
                                        )
                                    }
                                    WidgetConfig.Unsupported -> Unit
                                    is WidgetConfig.Interstitial -> Unit
                                    is WidgetConfig.PinnedPromo -> Unit
                                    is WidgetConfig.Popup -> Unit
                                }
                            }
                        }
                    }

                    // The first visible poll after a hidden one adds nothing, so polls visible at
                    // 1000, 1500 and 2000 ms add 1000 ms in total.
                    if(lastElapsedMs > -1)
                        timeInViewMs += elapsedTimesMs - lastElapsedMs

                    lastElapsedMs = elapsedTimesMs
                    loggingService.logV("Measurements >>> WIDGET VISIBLE >>> timeInView = ${timeInViewMs}ms, firstShown = ${firstShownMs}ms")
                } else {
                    lastElapsedMs = -1
                }

                // The 500 ms delay sets the sampling step, so visible time is only as fine-grained
                // as half a second.
                delay(500)
            }
        }
    }

    override fun flush() {
        // Cancelling ends the loop at its next suspension point. timeInViewMs and firstShownMs are
        // kept for a later recordResult.
        if(pollingJob?.isActive == true) {
            loggingService.logI("Measurements >>> STOP >>> config = $widgetConfig")
            visibilityCheck = null
            pollingJob?.cancel()
            lastElapsedMs = -1
        }
    }
}
