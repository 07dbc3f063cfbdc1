/*
 * Binds a ball in the carousel, showing only the styled ball marker, with no over number or
 * comment.
 */
package app.cricket.ballbyball.ui

import android.view.View
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryDisplayItem
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryItem

internal class BallCarouselViewHolder(view : View) : CommentaryViewHolder(view) {

    override fun bindItem(item: CricketCommentaryDisplayItem?) {
        // The adapter routes only type-1 rows here, and those are always CricketCommentaryItem, so
        // the cast holds.
        val ball = item as CricketCommentaryItem
        BallStyler.styleBall(itemView, ball.type)
    }

}
