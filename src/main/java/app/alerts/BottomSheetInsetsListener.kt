/*
 * Sizes a bottom sheet once the window insets are known, then unregisters itself from the decor
 * view.
 */
package app.alerts

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetInsetsListener(
    private val screenHeight: Int,
    private val bottomSheet: FrameLayout,
    private val sheetBehavior: BottomSheetBehavior<FrameLayout>,
    private val decorView: View
) : View.OnApplyWindowInsetsListener {

    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val topInset = insets.systemWindowInsetTop
        val bottomInset = insets.systemWindowInsetBottom

        // The sheet fills the screen between the system bars; for example, a screen of 2000 px
        // with a 80 px top inset and a 120 px bottom inset gives 2000 - 80 - 120 = 1800.
        val peekHeight = screenHeight - topInset - bottomInset

        val layoutParams = bottomSheet.layoutParams as ViewGroup.LayoutParams
        layoutParams.height = peekHeight
        bottomSheet.layoutParams = layoutParams
        sheetBehavior.peekHeight = peekHeight
        sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        // Removing the listener makes the sizing run once per registration, not on every later
        // insets pass.
        decorView.setOnApplyWindowInsetsListener(null)

        // Consumed insets are not passed on as system window insets in this dispatch.
        return insets.consumeSystemWindowInsets()
    }
}
