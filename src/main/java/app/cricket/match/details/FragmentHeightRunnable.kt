/*
 * Stores the details container's current pixel height as contentHeight, which is the expanded
 * target for header animations; it does nothing while the fragment is not visible.
 */
package app.cricket.match.details

import android.widget.FrameLayout
import com.dalrelia.EcbCricket.R

class FragmentHeightRunnable(val fragment: MatchDetailsFragment): Runnable {

    override fun run() {
        if (fragment.isVisible) {
            fragment.contentHeight =
                fragment.requireView().findViewById<FrameLayout>(R.id.opta__cricket_match_details).height.toFloat()
        }
    }
}
