/*
 * Observes one-shot scroll requests for the horizontal carousel and smooth-scrolls it so that the
 * requested item lands at the carousel's start edge.
 */
package app.cricket.ballbyball.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.event.Event
import com.dalrelia.EcbCricket.R

internal class CarouselScrollListener(private val fragment: BallByBallFragment) : Function1<Event<Int>, Unit> {

    override fun invoke(event: Event<Int>) {
        val position = event.getContentIfNotHandled()
        // A null result starts no scroll. A fresh scroller is built per request, and the cast
        // below requires a LinearLayoutManager.
        position?.let {
            val recyclerView = fragment.requireView().findViewById<RecyclerView>(R.id.opta__cricket_ball_by_ball_carousel)

            val scroller = CarouselSmoothScroller(fragment.requireContext(), this)
            scroller.targetPosition = it

            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            layoutManager.startSmoothScroll(scroller)

        }
    }

}
