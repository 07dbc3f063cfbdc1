/*
 * Base view holder whose subclasses fill their view from a CricketCommentaryDisplayItem, which
 * bindItem may receive as null.
 */
package app.cricket.ballbyball.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.opta.cricket.fixtures.data.CricketCommentaryDisplayItem

abstract class CommentaryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bindItem(commentaryItem: CricketCommentaryDisplayItem?)
}
