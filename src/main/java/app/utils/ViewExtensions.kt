/*
 * Extension forms of ViewUtils for views and fragments. Visibility, snackbars and dp conversion
 * delegate to ViewUtils, while hideKeyboard and the delayed runners talk to the platform directly.
 */
package app.utils

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.ui.utils.ViewUtils
import com.google.android.material.snackbar.Snackbar

/**
 * Extension forms of [ViewUtils] that the screens call (the callers import them from app.utils).
 */
fun View.showIf(show: Boolean, shouldAnimate: Boolean = true) = ViewUtils.setVisible(this, show, shouldAnimate)

/**
 * The activity's focused view is tried first, then the fragment's root. With neither, it returns
 * without touching the keyboard.
 */
fun Fragment.hideKeyboard() {
    val view = activity?.currentFocus ?: view ?: return
    (requireContext().getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}

/**
 * A long snackbar with no action, anchored on anchorView or on the fragment's root when that is
 * null.
 */
fun Fragment.showSnackbar(message: String, anchorView: View? = null) =
    ViewUtils.showSnackbar(this, message, anchorView, null, Snackbar.LENGTH_LONG)

/**
 * Same conversion as the dp property below: system density, rounded to the nearest pixel.
 */
fun Int.dpToPxByDimen(): Int = ViewUtils.dpToPx(this)

/** dp as pixels, e.g. `8.dp`. */
val Int.dp: Int get() = ViewUtils.dpToPx(this)

/** Runs [action] on the main thread after [delayMillis]. */
fun runDelayed(delayMillis: Long, action: () -> Unit) {
    android.os.Handler(android.os.Looper.getMainLooper()).postDelayed(action, delayMillis)
}

/** A fragment's [runDelayed]. */
fun Fragment.uiHandler(delayMillis: Long = 0, block: () -> Unit) = runDelayed(delayMillis, block)
