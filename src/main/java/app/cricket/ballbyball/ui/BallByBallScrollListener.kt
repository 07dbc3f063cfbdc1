/*
 * Observes one-shot scroll requests and smooth-scrolls the full ball-by-ball list so that the
 * requested position lands at the top of the list.
 */
package app.cricket.ballbyball.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.event.Event
import com.dalrelia.EcbCricket.R

internal class BallByBallScrollListener(private val fragment: BallByBallFragment) : Function1<Event<Int>, Unit> {

    override fun invoke(event: Event<Int>) {
        // A null result means there is nothing to act on, and no scroll starts.
        val position = event.getContentIfNotHandled()
        position?.let {
            // requireView and requireContext throw if the fragment has no view or context at the
            // time the event arrives.
            val recyclerView = fragment.requireView()
                .findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball)

            // A new scroller is built for each request because a SmoothScroller instance serves
            // one scroll run.
            val smoothScroller =
                BallByBallSmoothScroller(
                    fragment.requireContext(),
                    this
                )
            smoothScroller.targetPosition = it

            // This cast throws ClassCastException if the list is given a layout manager that isn't
            // a LinearLayoutManager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            layoutManager.startSmoothScroll(smoothScroller)

        }
    }

}
