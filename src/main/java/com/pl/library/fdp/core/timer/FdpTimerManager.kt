/*
 * Runs a countdown tied to a lifecycle owner and, when it ends, shows a widget result or notifies
 * a listener, choosing the action by the listener's concrete type. start stores the result and
 * launches a CountdownTicker over the shared TimerState. onStop marks the timer paused, and
 * onResume or a later start rebuilds the ticker from the remaining time. onDestroy resets the
 * state, detaches the observer and clears the listener, unless it was caused by a configuration
 * change.
 */
package com.pl.library.fdp.core.timer

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.pl.library.fdp.core.timer.listener.FdpTimerManagerListener
import com.pl.library.fdp.core.widgets.FdpWidget
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.PinnedWidgetManagerBase
import com.pl.library.fdp.core.widgets.WidgetManagerBase
import java.lang.ref.WeakReference

class FdpTimerManager constructor(private val fdpTimerManagerListener: TimerCallback) :
    DefaultLifecycleObserver {
    /**
     * Set by start. onTimerFinish and the pinned-widget path in onResume read it, so reaching them
     * before start throws for an uninitialised lateinit property.
     */
    private lateinit var result: FdpWidgetResult.Success

    /**
     * Held weakly so a pending countdown does not keep a destroyed activity or fragment alive. If
     * the reference is null, onTimerFinish skips showing the widget.
     */
    private var lifecycleOwner: WeakReference<LifecycleOwner?> = WeakReference(null)

    private val timer: TimerState by lazy { TimerState(this) }

    override fun onCreate(owner: LifecycleOwner) {
        lifecycleOwner = WeakReference(owner)

        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        val isChangingConfigurations =
            (owner as? Activity)?.isChangingConfigurations
                ?: (owner as? Fragment)?.activity?.isChangingConfigurations

        // On rotation and similar recreation, the countdown and the listener's state are kept as
        // they are.
        if (isChangingConfigurations == true) {
            super.onDestroy(owner)
            return
        }

        timer.finished = false
        timer.paused = false

        timer.countDownTimer?.cancel()
        timer.remainingMillis = 0L
        timer.countDownTimer = null

        owner.lifecycle.removeObserver(this)

        // Branches are tried in order, so a listener that matches several types is handled only by
        // the first matching branch.
        when (fdpTimerManagerListener) {
            is FdpWidget -> {
                fdpTimerManagerListener.clearState()
            }
            is WidgetManagerBase -> {
                fdpTimerManagerListener.clearState()
            }
            is PinnedWidgetManagerBase -> {
                fdpTimerManagerListener.clearState()
            }
            is FdpTimerManagerListener -> {
                fdpTimerManagerListener.cleanup()
            }
        }

        super.onDestroy(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)

        // A pause from onStop resumes from the stored remaining time. The old ticker is cancelled
        // first so two tickers never run at once.
        if (timer.paused && !timer.finished) {
            timer.countDownTimer?.cancel()
            timer.paused = false
            CountdownTicker(
                timer.remainingMillis,
                timer.intervalMillis,
                timer
            ).also { timer.countDownTimer = it }.start()
        }

        (fdpTimerManagerListener as? PinnedWidgetManagerBase)?.let {
            // If the countdown already ended, the pinned widget is shown again. The call is posted
            // to the main looper so it runs after the current resume callback.
            if (timer.finished) {
                Handler(Looper.getMainLooper()).post {
                    it.showWidget(result, owner)
                }
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // This only flags the pause; the running ticker is not cancelled here.
        timer.paused = true

        super.onStop(owner)
    }

    fun onTick(millisUntilFinished: Long) {
        (fdpTimerManagerListener as? FdpTimerManagerListener)?.onTick(
            millisUntilFinished
        )
    }

    fun onTimerFinish() {
        when (fdpTimerManagerListener) {
            is FdpWidget -> {
                (lifecycleOwner.get()?.let { lifeCycleOwner ->
                    (lifeCycleOwner as? FragmentActivity)?.supportFragmentManager
                        ?: (lifeCycleOwner as? Fragment)?.childFragmentManager
                })?.let { fragmentManager ->
                    fdpTimerManagerListener.showWidget(
                        result,
                        fragmentManager
                    )
                }
            }
            is PinnedWidgetManagerBase -> {
                lifecycleOwner.get()?.let { lifeCycleOwner ->
                    fdpTimerManagerListener.showWidget(result, lifeCycleOwner)
                }
            }
            is WidgetManagerBase -> {
                (lifecycleOwner.get()?.let { lifeCycleOwner ->
                    (lifeCycleOwner as? Activity)
                        ?: (lifeCycleOwner as? Fragment)?.activity
                })?.let { activity ->
                    fdpTimerManagerListener.showWidget(
                        result,
                        activity
                    )
                }
            }
            is FdpTimerManagerListener -> {
                fdpTimerManagerListener.onTimerFinished()
            }
        }
    }

    fun start(delayMillis: Long, result: FdpWidgetResult.Success) {
        this.result = result

        // A paused timer resumes with remainingMillis and ignores delayMillis. For example, with
        // 3000 ms left, start(10000, r) counts down 3000 ms.
        if (timer.paused) {
            timer.countDownTimer?.cancel()
            timer.paused = false
            CountdownTicker(
                timer.remainingMillis,
                timer.intervalMillis,
                timer
            ).also { timer.countDownTimer = it }.start()
        } else {
            timer.countDownTimer?.cancel()
            CountdownTicker(delayMillis, timer.intervalMillis, timer)
                .also { timer.countDownTimer = it }.start()
        }
    }

    /**
     * Performs the same reset as onDestroy, but the observer stays attached and the listener's
     * state is left untouched.
     */
    fun terminate() {
        timer.finished = false
        timer.paused = false

        timer.countDownTimer?.cancel()
        timer.remainingMillis = 0L
        timer.countDownTimer = null
    }
}
