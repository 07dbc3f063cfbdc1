/*
 * Opens a ball-by-ball screen full-size by placing it in the activity's overlay container.
 */
package app.cricket.overview

import app.cricket.ballbyball.ui.BallByBallFragment
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R

class OverlayFragmentHandler(private val fragment: LiveMatchFragment) : (BallByBallFragment) -> Unit {

    override fun invoke(frag: BallByBallFragment) {
        with((fragment.activity as MainActivity)) {
            with(supportFragmentManager) {
                // Adding to the back stack under the class name lets a back press pop the overlay
                // and restore the previous content; the activity must be MainActivity or the cast
                // throws.
                beginTransaction().replace(R.id.overlay_content, frag, null)
                    .addToBackStack(BallByBallFragment::class.java.name)
                    .commit()
            }
        }
    }
}
