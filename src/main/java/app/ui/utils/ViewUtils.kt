/*
 * View, snackbar, date and Rx helpers that the screens share. setVisible keeps alpha and
 * visibility consistent and fades only on a real change. singleFromCallable runs work on one
 * background thread and delivers on the main thread. The date parser reads a string with an offset
 * in the device zone and a string without one as already local.
 */
package app.ui.utils

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.math.roundToInt

/**
 * View and Rx helpers shared by the screens (also called through their compiled names, b_2.M1/N1, J0, C, w1, l2, S1).
 */
object ViewUtils {

    /**
     * shouldAnimate only matters when the requested state differs from the current one; otherwise
     * alpha is set at once.
     */
    fun setVisible(view: View, visible: Boolean, shouldAnimate: Boolean = true) {
        if (shouldAnimate && visible != (view.visibility == View.VISIBLE)) {
            view.animate().alpha(if (visible) 1f else 0f).setDuration(200L).start()
        } else {
            // Cancelling first stops an earlier fade that is still running from finishing later
            // and overwriting the alpha set on the next line.
            view.animate().cancel()
            view.alpha = if (visible) 1f else 0f
        }
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Anchors on the given view, or else on the fragment's root. It returns without showing
     * anything when both are null, for example before the fragment's view exists.
     */
    fun showSnackbar(fragment: Fragment, text: String, view: View?, action: Pair<String, () -> Unit>?, duration: Int) {
        val anchor = view ?: fragment.view ?: return
        Snackbar.make(anchor, text, duration).apply {
            action?.let { (label, onClick) -> setAction(label) { onClick() } }
        }.show()
    }

    /**
     * Uses the system display density, e.g. 8 dp at density 2.75 is 22 px and 3 dp is 8.25, which
     * rounds to 8.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(owner, observer)
    }

    /**
     * Off the main thread by default on one thread, so the items built for successive view states reach the main
     * thread in the order the states came (on a pool, an earlier state's list could land last and replace the newer).
     */
    fun <T : Any> singleFromCallable(
        subscribeOn: Scheduler? = null,
        observeOn: Scheduler? = null,
        callable: () -> T
    ): Single<T> = Single.fromCallable(callable)
        .subscribeOn(subscribeOn ?: Schedulers.single())
        .observeOn(observeOn ?: AndroidSchedulers.mainThread())

    /** Reads an ISO-8601 date-time, with or without an offset, as local time. */
    fun toLocalDateTime(value: String): LocalDateTime = try {
        // An offset string is moved into the device zone; when it does not parse with an offset,
        // the catch reads it as plain local time.
        OffsetDateTime.parse(value).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    } catch (e: java.time.format.DateTimeParseException) {
        LocalDateTime.parse(value)
    }

    /**
     * Posts to the main looper, so action runs on the main thread whatever thread calls this.
     */
    fun runDelayed(delayMillis: Long, action: () -> Unit) {
        Handler(Looper.getMainLooper()).postDelayed(action, delayMillis)
    }

    /**
     * When no installed app handles the URI, startActivity throws ActivityNotFoundException to the
     * caller.
     */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
