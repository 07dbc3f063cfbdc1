/*
 * Pushes each commentary update to both lists: the carousel adapter receives getEntries(true) and
 * the full-list adapter receives getEntries(false).
 */
package app.cricket.ballbyball.ui

import com.cysanix.opta.cricket.fixtures.data.CricketCommentary

internal class CommentaryObserver(private val fragment: BallByBallFragment) : Function1<CricketCommentary, Unit> {

    override fun invoke(commentary: CricketCommentary) {
        fragment.carouselAdapter.submitList(commentary.getEntries(true))
        fragment.ballByBallAdapter.submitList(commentary.getEntries(false))
    }

}
