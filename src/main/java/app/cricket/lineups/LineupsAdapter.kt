/*
 * Shows one team's lineup as a list. Position 0 is a team-name header row and positions 1 to n are
 * the players. getItemViewType maps a position to view type 1 (header) or 0 (player),
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills in the row. A
 * player row gets its full name plus any captain or keeper markers, styled with a span, and the
 * last player gets a bottom-edge background.
 */
package app.cricket.lineups

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cysanix.opta.cricket.fixtures.data.CricketPlayer
import com.cysanix.opta.cricket.fixtures.data.CricketTeam
import com.dalrelia.EcbCricket.R

class LineupsAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null team, or a team without players, gives zero rows.
     */
    var team : CricketTeam? = null

    inner class PlayerViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view)

    inner class TeamViewHolder(
        val view: View
    ) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int {
        /**
         * The extra row is the header: for example, 11 players give 12 rows.
         */
        return team?.players?.let {
            it.size + 1
        } ?: 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is TeamViewHolder) {
            viewHolder.view.findViewById<TextView>(R.id.opta__cricket_lineups_group_team_text)?.text = team?.name
        }
        if (viewHolder is PlayerViewHolder) {
            // The index is shifted by one to skip the header row, so position 1 is players[0].
            val player = team?.players?.get(position - 1)
            // With 11 players, only position 11 is the last row.
            val isLast = team?.players?.let { position == it.size } ?: false

            // Captain and keeper gives "[c]  [Wkt]", captain only gives "[c]", and neither gives
            // an empty string, which falls through to the plain-name branch.
            val extraText = "${if (player?.captain == true) "[c] " else ""} ${if (player?.keeper == true) "[Wkt]" else ""}".trim()

            if (extraText.isNotEmpty()) {
                val spannable = SpannableString("${player?.fullName} $extraText")
                // The span starts after the name and its following space, so only the markers get
                // the extra text style.
                spannable.setSpan(TextAppearanceSpan(context, R.style.ICCricketLineupsPlayerExtraText), "${player?.fullName} ".length, spannable.toString().length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                viewHolder.view.findViewById<TextView>(R.id
                    .opta__cricket_lineups_group_player_text)?.text = spannable
            } else {
                viewHolder.view.findViewById<TextView>(R.id
                    .opta__cricket_lineups_group_player_text)?.text = player?.fullName.toString()
            }

            viewHolder.view.setBackgroundResource(if (isLast) R.drawable.opta__cricket_lineups_team_background_bottom else R.drawable.opta__cricket_lineups_team_background)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType) {
            1 -> TeamViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.opta__layout_cricket_lineup_team, viewGroup, false))
            else -> {
                PlayerViewHolder(LayoutInflater.from(viewGroup.context).inflate(R.layout.opta__layout_cricket_lineup_player, viewGroup, false))
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when(position) {
            // Only position 0 is the header type; every other position is a player.
            0 -> 1
            else -> 0
        }
    }
}
