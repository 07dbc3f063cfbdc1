/*
 * Stores the lineups frame's current height as the fragment's headerHeight, or 0 if the view or
 * frame is missing.
 */
package app.cricket.lineups

import android.widget.FrameLayout
import com.dalrelia.EcbCricket.R

class HeaderHeightRunnable(
    val fragment: LineupsFragment
) : Runnable {
    override fun run() {
        fragment.headerHeight = fragment.view?.findViewById<FrameLayout>(R.id.opta__cricket_lineups)?.height?.toFloat() ?: 0f
    }
}
