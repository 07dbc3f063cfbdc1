/*
 * Binds a full-list ball row: the styled ball marker, the ball's over number, and its commentary
 * text.
 */
package app.cricket.ballbyball.ui

import android.view.View
import android.widget.TextView
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryDisplayItem
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryItem
import com.dalrelia.EcbCricket.R

internal class BallViewHolder(view : View) : CommentaryViewHolder(view) {

    override fun bindItem(item: CricketCommentaryDisplayItem?) {
        val ball = item as CricketCommentaryItem

        BallStyler.styleBall(itemView, ball.type)

        val overView = itemView.findViewById<TextView>(R.id.opta__cricket_ball_by_ball_over)
        // The over number is shown exactly as toString renders it, whereas OverViewHolder converts
        // it with toInt().
        overView.text = ball.overNumber.toString()
        val commentView = itemView.findViewById<TextView>(R.id.opta__cricket_ball_by_ball_comment)
        commentView.text = ball.comment
    }

}
