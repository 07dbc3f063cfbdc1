package app.core.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.shared.core.util.date.toLocalDateTime
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

/**
 * View, date and LiveData helpers shared by the screens (the callers name it under several
 * packages; this is the one object).
 */
object ViewUtils {

    /** Shows the view, or hides it as GONE; with [shouldAnimate] the change fades. */
    fun setVisible(view: View, visible: Boolean, shouldAnimate: Boolean = false) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        view.animate().cancel()
        if (!shouldAnimate || view.visibility == visibility) {
            view.visibility = visibility
            if (shouldAnimate && visible) view.alpha = 1f
            return
        }
        if (visible) {
            view.alpha = 0f
            view.visibility = View.VISIBLE
            view.animate().alpha(1f).start()
        } else {
            view.animate().alpha(0f).withEndAction { view.visibility = View.GONE; view.alpha = 1f }.start()
        }
    }

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    /** Opens [url] in the browser (or the app that handles it). */
    fun openLink(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun parseDateTime(date: String): LocalDateTime = date.toLocalDateTime()

    fun formatDate(date: LocalDateTime, pattern: String): String = date.format(DateTimeFormatter.ofPattern(pattern))

    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, observer: (T) -> Unit) {
        liveData.observe(owner) { observer(it) }
    }
}

/** Extension form of [ViewUtils.setVisible]. */
fun View.setVisible(visible: Boolean, shouldAnimate: Boolean = false) = ViewUtils.setVisible(this, visible, shouldAnimate)

/** Function form of [ViewUtils.setVisible], for callers inside a binding scope. */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean, shouldAnimate: Boolean = false) = ViewUtils.setVisible(view, visible, shouldAnimate)

fun Int.dpToPx(): Int = ViewUtils.dpToPx(this)

/** Opens this url in the browser. */
fun Context.openUrl(url: String) = ViewUtils.openLink(this, url)

/** Observes this LiveData for as long as [owner] is alive. */
fun <T> LiveData<T>.observeWith(owner: LifecycleOwner, observer: (T) -> Unit) = ViewUtils.observe(this, owner, observer)
