/*
 * An RxJava consumer that shows or hides the ball-by-ball container in the fragment's view,
 * according to each Boolean it receives.
 */
package app.cricket.overview

import android.view.View
import android.widget.FrameLayout
import com.dalrelia.EcbCricket.R
import io.reactivex.functions.Consumer

class BallByBallVisibility(private val fragment: LiveMatchFragment) : Consumer<Boolean> {

    override fun accept(visible: Boolean) {
        val visibility = if (visible) {
            View.VISIBLE
        } else {
            // GONE rather than INVISIBLE, so the hidden container takes up no layout space.
            View.GONE
        }
        fragment.requireView().findViewById<FrameLayout>(R.id.live_ball_by_ball).visibility =
            visibility
    }
}
