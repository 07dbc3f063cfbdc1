// Stand-in for the Blaze SDK's R8-merged stories screen callbacks (callbacks.StoriesActivityCallback; the back callback
// was imported as androidx.activity.h0_2, an SDK class R8 had put in an androidx package). Both close the screen.
package callbacks

import android.app.Activity
import androidx.activity.OnBackPressedCallback

class StoriesActivityCallback(private val activity: Activity, private val index: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

class StoriesBackPressedCallback(private val activity: Activity, private val index: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = activity.finish()
}
