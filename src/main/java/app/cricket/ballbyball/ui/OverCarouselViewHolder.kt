/*
 * Binds an over header in the carousel. It shows overNumber plus one, so an overNumber of 0 is
 * labelled "Over 1".
 */
package app.cricket.ballbyball.ui

import android.view.View
import android.widget.TextView
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryDisplayItem
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryOver
import com.dalrelia.EcbCricket.R

internal class OverCarouselViewHolder(view : View) : CommentaryViewHolder(view) {

    override fun bindItem(item: CricketCommentaryDisplayItem?) {
        // The adapter sends every non-endOfOver, non-commentary-item entry here, and each must be
        // a CricketCommentaryOver or the cast throws.
        val over = item as CricketCommentaryOver
        val overView = itemView.findViewById<TextView>(R.id.opta__cricket_ball_by_ball_carousel_over)
        overView.text = "Over ${over.overNumber + 1}"
    }

}
