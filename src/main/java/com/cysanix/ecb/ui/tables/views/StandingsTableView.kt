/*
 * Renders a cricket standings table into a LinearLayout from a StandingsTable and
 * StandingsOptions. populateTable rebuilds the whole table on each call. It clears the container,
 * then for every group adds a group header with competition colour, name, crest and a column
 * header row from createHeaderRow, followed by one inflated row per team. The same option flags
 * decide which optional columns show in both the header and the rows, so the columns line up.
 * populateTable assigns inflater before anything else, and createHeaderRow relies on that. A table
 * with no groups only reveals the error text.
 */
package com.cysanix.ecb.ui.tables.views

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.cysanix.opta.cricket.standings.models.StandingsTable
import com.dalrelia.EcbCricket.R

import core.dpToPx

import java.text.DecimalFormat

import tables.StandingsOptions

import vi.t_2
import vi.w_2

import widgets.BaseTableView

class StandingsTableView(
    context: Context, attrs: AttributeSet?
) : BaseTableView(context, attrs) {

    private val groupHeaderLayout = R.layout.view_cricket_standings_group_header_1
    private val headerLayout = R.layout.view_cricket_standings_header_1
    private val rowLayout = R.layout.view_cricket_standings_row_1
    /**
     * Fixed at true, so groupHeaderEnabled holds for every group, and each group gets its own
     * header block with a column header row inside it.
     */
    private val groupHeaders = true
    /**
     * createHeaderRow reads this, so it may only run after populateTable has assigned it; an
     * earlier read makes Kotlin throw UninitializedPropertyAccessException.
     */
    lateinit var inflater: LayoutInflater

    init {
        // Attaches the table layout to this view, so the findViewById lookups below search its
        // children.
        inflate(context, R.layout.view_cricket_standings_table, this)

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StandingsTableView, 0, 0)
        a.recycle()
    }

    /**
     * The header is inflated without attaching, so the caller decides where it goes. A hide flag
     * hides its column when true, and a show flag shows its column when true. The row code uses
     * the same mapping, so the two must change together or the headers and cells stop lining up.
     */
    private fun createHeaderRow(options: StandingsOptions) : View {
        val header = inflater.inflate(headerLayout, findViewById<ViewGroup>(R.id.cricket_standings_table), false).apply {
            findViewById<View>(R.id.opta_cricket_standings_header_t).visibility = if (options.hideTied) View.GONE else View.VISIBLE
            findViewById<View>(R.id.opta_cricket_standings_header_nr).visibility = if (options.hideNoResult) View.GONE else View.VISIBLE
            findViewById<View>(R.id.opta_cricket_standings_header_ba).visibility = if (options.showBatting) View.VISIBLE else View.GONE
            findViewById<View>(R.id.opta_cricket_standings_header_bo).visibility = if (options.showBowling) View.VISIBLE else View.GONE
            findViewById<View>(R.id.opta_cricket_standings_header_nrr).visibility = if (options.hideNetRunRate) View.GONE else View.VISIBLE
            findViewById<View>(R.id.opta_cricket_standings_header_d).visibility = if (options.showDrawn) View.VISIBLE else View.GONE
        }
        return header
    }

    fun populateTable(table: StandingsTable, options: StandingsOptions) {
        inflater = LayoutInflater.from(context)
        if (table.groups.isNotEmpty()) {
            findViewById<TextView>(R.id.opta__cricket_standings_table_error).visibility = View.GONE
            // Clearing first makes a repeat call replace the previous rows instead of adding to
            // them.
            findViewById<LinearLayout>(R.id.opta__cricket_standings_table).removeAllViews()
            for ((groupIndex, group) in table.groups.withIndex()) {
                // Only display the group header if we want to show it or if there is more than 1 group in the table
                val groupHeaderEnabled = groupHeaders || table.groups.size > 1

                if (groupHeaderEnabled) {
                    // Add group
                    val groupHeader = inflater.inflate(groupHeaderLayout, findViewById<ViewGroup>(R.id.cricket_standings_table), false).apply {
                        findViewById<TextView>(R.id.opta_cricket_standings_group_header).run {
                            text = group.name
                            // A null or empty group name hides only this label, not the rest of
                            // the group header.
                            isVisible = !group.name.isNullOrEmpty()

                            if (!groupHeaders) {
                                // If we aren't showing the group names, the first section of the table needs to be styled as the header
                                // as we won't be showing the inline headers which usually take this spot
                                if (groupIndex == 0) {
                                    setBackgroundResource(R.drawable.opta__cricket_standings_header_rounded_corners)
                                } else {
                                    setBackgroundResource(R.color.opta__cricket_standings_header)
                                }
                            }
                        }
                    }

                    if (groupHeaders) {
                        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                        // IllegalArgumentException for anything else. That would stop
                        // populateTable partway, with the views added so far left in place.
                        options.competitionColor?.let { competitionColor ->
                            val color = Color.parseColor(competitionColor)
                            groupHeader.findViewById<View>(R.id.competition_color).setBackgroundColor(color)
                        }

                        groupHeader.run {
                            findViewById<TextView>(R.id.opta_cricket_standings_group_header_comp_name).text = options.competitionName
                            // The crest URL is the string resource formatted with competitionId as
                            // text, handed to w_2 together with the logo ImageView.
                            w_2.d().e(context.getString(R.string.opta__cricket_standings_competition_crests_url, options.competitionId.toString()))
                                .a(findViewById<ImageView>(R.id.opta_cricket_standings_group_header_comp_logo), null)
                        }
                        val header = createHeaderRow(options)

                        // The column header sits inside each group header's FrameLayout, so every
                        // group repeats the column labels.
                        groupHeader.findViewById<FrameLayout>(R.id.opta_cricket_group_header_1_header).addView(header)
                    }

                    // Margins are set after addView, once the LinearLayout has given the view its
                    // own layout params, which are MarginLayoutParams. This puts 16dp above each
                    // group.
                    findViewById<LinearLayout>(R.id.opta__cricket_standings_table).addView(groupHeader)
                    (groupHeader.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        setMargins(0, 16.dpToPx(), 0, 0)
                    }
                }

                if (!groupHeaders) {
                    // Add headers
                    val header = createHeaderRow(options)

                    findViewById<LinearLayout>(R.id.opta__cricket_standings_table).addView(header)
                    (header.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        setMargins(0, 16.dpToPx(), 0, 0)
                    }
                }

                // Add teams
                for ((teamIndex, team) in group.teams.withIndex()) {
                    val item = inflater.inflate(rowLayout, findViewById<ViewGroup>(R.id.cricket_standings_table), false).apply {
                        findViewById<TextView>(R.id.opta_cricket_standings_row_p).text = "${team.played}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_w).text = "${team.won}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_d).text = "${team.drawn}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_l).text = "${team.lost}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_t).text = "${team.tied}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_nr).text = "${team.noResult}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_ba).text = "${team.batting}"
                        findViewById<TextView>(R.id.opta_cricket_standings_row_bo).text = "${team.bowling}"
                        // Points go through DecimalFormat("#.#"), which drops a trailing zero and
                        // keeps at most one decimal: 12.0 shows as 12 and 3.5 shows as 3.5. Null
                        // points leave the cell empty.
                        findViewById<TextView>(R.id.opta_cricket_standings_row_pts).text = team.points?.let { DecimalFormat("#.#").format(
                            it.toDouble()) }
                        // Net run rate is shown with two decimals, so 0.456 becomes 0.46. The
                        // decimal separator follows the device's default locale.
                        findViewById<TextView>(R.id.opta_cricket_standings_row_nrr).text = String.format("%.2f", team.runRate)
                        findViewById<TextView>(R.id.opta_cricket_standings_row_team).text = team.name
                        findViewById<TextView>(R.id.opta_cricket_standings_row_pos).text = "${team.position}"

                        // Uses the team's own imageUrl if it has one, and otherwise the crests URL
                        // resource formatted with the team id. Fields d and e of the request both
                        // get the crest placeholder drawable before the request is bound to the
                        // crest ImageView through a.
                        val request = t_2(context).a().e(team.imageUrl ?: context.getString(R.string.opta__cricket_standings_crests_url, "${team.id}"))
                        request.d = R.drawable.opta__cricket_crest_placeholder
                        request.e = R.drawable.opta__cricket_crest_placeholder
                        request.a(findViewById<ImageView>(R.id.opta_cricket_standings_row_crest), null)

                        // Uses the same flag-to-visibility mapping as createHeaderRow, column for
                        // column, so each cell lines up under its header.
                        findViewById<View>(R.id.opta_cricket_standings_row_t).visibility = if (options.hideTied) View.GONE else View.VISIBLE
                        findViewById<View>(R.id.opta_cricket_standings_row_nr).visibility = if (options.hideNoResult) View.GONE else View.VISIBLE
                        findViewById<View>(R.id.opta_cricket_standings_row_ba).visibility = if (options.showBatting) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.opta_cricket_standings_row_bo).visibility = if (options.showBowling) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.opta_cricket_standings_row_d).visibility = if (options.showDrawn) View.VISIBLE else View.GONE
                        findViewById<View>(R.id.opta_cricket_standings_row_nrr).visibility = if (options.hideNetRunRate) View.GONE else View.VISIBLE
                    }

                    findViewById<LinearLayout>(R.id.opta__cricket_standings_table).addView(item)
                    (item.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                        // Every row gets 8dp above it, and only the last team in a group gets 16dp
                        // below. For example, with four teams lastIndex is 3, so only row 3 gets
                        // the bottom margin.
                        val bottomMargin = if (group.teams.lastIndex == teamIndex) 16.dpToPx() else 0
                        setMargins(0, 8.dpToPx(), 0, bottomMargin)
                    }
                }
            }
        } else {
            // Only the error text is made visible here; views already in the table are not cleared
            // on this path.
            findViewById<TextView>(R.id.opta__cricket_standings_table_error).visibility = View.VISIBLE
        }
    }
}
