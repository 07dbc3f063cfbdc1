/*
 * Binds an end-of-over row in the full list, showing the over label and the over's commentary
 * text.
 */
package app.cricket.ballbyball.ui

import android.view.View
import android.widget.TextView
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryDisplayItem
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryItem
import com.dalrelia.EcbCricket.R

internal class OverViewHolder(view : View) : CommentaryViewHolder(view) {

    override fun bindItem(item: CricketCommentaryDisplayItem?) {
        val over = item as CricketCommentaryItem

        val overView = itemView.findViewById<TextView>(R.id.opta__cricket_ball_by_ball_over_over)
        // No offset is added here, unlike OverCarouselViewHolder, which shows overNumber + 1.
        overView.text = "Over ${over.overNumber.toInt()}"
        val commentView = itemView.findViewById<TextView>(R.id.opta__cricket_ball_by_ball_over_comment)
        commentView.text = over.comment
    }

}
