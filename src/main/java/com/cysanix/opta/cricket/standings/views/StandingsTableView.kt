/*
 * Renders a cricket standings table as a vertical list of inflated views inside the
 * opta__cricket_standings_table container. The layout style attribute read at construction picks
 * one of two sets of group header, column header and row layouts. The useAltLayout flag it sets
 * steers setData throughout. setData assigns the shared inflater first, so createHeader, which
 * depends on it, only works once setData has started. For each group it adds an optional group
 * header, a column header and one row per team. Column visibility, colours and position markers
 * come from per-competition settings in StandingsConfig.
 */
package com.cysanix.opta.cricket.standings.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.isVisible
import app.standings.config.StandingsConfig
import app.standings.view.StandingsTableView2
import app.sports.ui.Styleables
import com.cysanix.opta.cricket.standings.models.StandingsTable
import com.dalrelia.EcbCricket.R
import com.squareup.picasso.Picasso
import java.text.DecimalFormat
import kotlinx.android.synthetic.main.opta__cricket_standings_table.view.*

class StandingsTableView(context: Context, attrs: AttributeSet?) : StandingsTableView2(context, attrs) {

    // Layout resources used for each group header, column header and team row; the init block
    // overwrites all three from the style attribute.
    private var groupHeaderLayout = R.layout.opta__cricket_standings_group_header
    private var headerLayout = R.layout.opta__cricket_standings_header
    private var rowLayout = R.layout.opta__cricket_standings_row
    // Value of the first styleable attribute, 0 when absent; 1 selects the alternate layouts and
    // enables the row position markers.
    private var layoutStyle: Int
    private var useAltLayout: Boolean
    // Assigned at the start of each setData call; reading it before then, for example through
    // createHeader, throws because it is lateinit.
    lateinit var inflater: LayoutInflater

    init {
        inflate(context, R.layout.opta__cricket_standings_table, this)
        // The attribute array is recycled right after reading, so the value is copied into
        // layoutStyle first.
        val attrsArray = context.theme.obtainStyledAttributes(attrs, Styleables.standingsTableView, 0, 0)
        layoutStyle = attrsArray.getInt(0, 0)
        attrsArray.recycle()

        // Only style 1 switches to the _1 layouts; any other value, including the default 0, uses
        // the standard set.
        when (layoutStyle) {
            1 -> {
                useAltLayout = true
                groupHeaderLayout = R.layout.opta__cricket_standings_group_header_1
                headerLayout = R.layout.opta__cricket_standings_header_1
                rowLayout = R.layout.opta__cricket_standings_row_1
            }
            else -> {
                useAltLayout = false
                groupHeaderLayout = R.layout.opta__cricket_standings_group_header
                headerLayout = R.layout.opta__cricket_standings_header
                rowLayout = R.layout.opta__cricket_standings_row
            }
        }
    }

    // Builds a column header whose NRR and D columns are shown or hidden by the same
    // StandingsConfig lists that setData applies to each team row, so the headings line up with
    // the row cells. The view takes layout params from the table but is not attached; the caller
    // adds it.
    fun createHeader(compId: Int): View {
        val header = inflater.inflate(headerLayout, opta__cricket_standings_table, false)
        val headerNRR = header.findViewById<TextView>(R.id.opta_cricket_standings_header_nrr)
        headerNRR.isVisible = compId !in StandingsConfig.competitionIds
        val headerDraw = header.findViewById<TextView>(R.id.opta_cricket_standings_header_d)
        headerDraw.isVisible = compId in StandingsConfig.defaultCompetitionIds
        return header
    }

    override fun setData(data: StandingsTable) {

        inflater = LayoutInflater.from(context)

        if (data.groups.isNotEmpty()) {
            val tableErrorText = findViewById<TextView>(R.id.opta__cricket_standings_table_error)
            tableErrorText.isVisible = false

            // Clears views from any earlier call, so a repeated setData replaces the table instead
            // of appending to it.
            opta__cricket_standings_table.removeAllViews()

            // Groups are listed in reverse order when the config flag is set
            val groups =
                if (StandingsConfig.enabled) data.groups.asReversed() else data.groups

            groups.forEachIndexed { index, group ->
                if (useAltLayout || data.groups.size > 1) {
                    val competitionId = data.competitionId
                    val competitionName = data.competitionName
                    val groupHeader = inflater.inflate(groupHeaderLayout, opta__cricket_standings_table, false)

                    val groupHeaderText = groupHeader.findViewById<TextView>(R.id.opta_cricket_standings_group_header)
                    groupHeaderText.text = group.name

                    if (!useAltLayout) {
                        // index is the position in the displayed list, so after reversal the
                        // rounded top background goes to what was the last group in the data.
                        if (index == 0) {
                            groupHeaderText
                                .setBackgroundResource(R.drawable.opta__cricket_standings_header_rounded_corners)
                        } else {
                            groupHeaderText.setBackgroundResource(R.color.opta__cricket_standings_header)
                        }
                    }

                    // In the alternate layout the column header is nested inside the group header
                    // together with the competition name, crest and optional colours, instead of
                    // being added as a separate view.
                    if (useAltLayout && competitionId != null) {
                        StandingsConfig.competitionColors[competitionId]?.let { colors ->
                            (groupHeader as? CardView)?.setCardBackgroundColor(colors.competitionColor)
                            groupHeader.findViewById<TextView>(R.id.opta_cricket_standings_group_header_comp_name)
                                .setTextColor(colors.competitionTextColor)

                            groupHeader.findViewById<TextView>(R.id.opta_cricket_standings_group_header)
                                .setTextColor(colors.competitionTextColor)
                        }

                        val groupHeaderCompName = groupHeader.findViewById<TextView>(R.id.opta_cricket_standings_group_header_comp_name)
                        groupHeaderCompName.text = competitionName

                        // The crest URL is the string resource formatted with the competition id
                        // as text.
                        val url = context
                            .getString(
                                R.string.opta__cricket_standings_competition_crests_url,
                                competitionId.toString()
                            )

                        Picasso.get().load(url).into(groupHeader.findViewById<ImageView>(R.id.opta_cricket_standings_group_header_comp_logo), null)

                        val header = createHeader(competitionId)

                        groupHeader.findViewById<FrameLayout>(R.id.opta_cricket_group_header_1_header)
                            .addView(header)
                    }

                    opta__cricket_standings_table.addView(groupHeader)
                }

                // The standard layout adds the column header as its own view below each group
                // header, so every group repeats its headings.
                if (!useAltLayout) {
                    val header = createHeader(data.competitionId)
                    opta__cricket_standings_table.addView(header)
                }

                group.teams.forEach { team ->
                    val row = inflater.inflate(rowLayout, opta__cricket_standings_table, false)

                    val competitionId = data.competitionId
                    // Counted per group, so bottom markers are measured from the end of this
                    // group, not the whole table.
                    val numberOfTeams = group.teams.size
                    val layoutStyle = layoutStyle

                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_p)
                        .text = team.played.toString()
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_w)
                        .text = team.won.toString()
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_d)
                        .text = team.drawn.toString()
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_l)
                        .text = team.lost.toString()
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_t)
                        .text = team.tied.toString()
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_nr)
                        .text = team.noResult.toString()

                    // Points are formatted only when present, otherwise left blank
                    val pointsString = team.points?.let {
                        // The #.# pattern keeps at most one decimal and drops a trailing zero:
                        // 12.0 gives 12 and 3.75 gives 3.8 under the default half-even rounding,
                        // with the separator taken from the default locale.
                        val points = it.toDouble()
                        DecimalFormat("#.#").format(points)
                    }
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_pts)
                        .text = pointsString

                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_nrr)
                        .text = team.runRate.toString()

                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_team)
                        .text = team.name

                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_pos)
                        .text = team.position.toString()

                    val url = context
                        .getString(R.string.opta__cricket_standings_crests_url, team.id.toString())

                    // The same placeholder drawable is used while loading and on error, so a
                    // failed crest load still shows the placeholder.
                    Picasso.get().load(url)
                        .placeholder(R.drawable.opta__cricket_crest_placeholder)
                        .error(R.drawable.opta__cricket_crest_placeholder)
                        .into(row.findViewById<ImageView>(R.id.opta_cricket_standings_row_crest), null)

                    // T and NR are always shown; D and NRR follow the same competition lists as
                    // createHeader.
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_t).isVisible = true
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_nr).isVisible = true
                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_d).isVisible =
                        competitionId in StandingsConfig.defaultCompetitionIds

                    row.findViewById<TextView>(R.id.opta_cricket_standings_row_nrr).isVisible =
                        competitionId !in StandingsConfig.competitionIds

                    if (layoutStyle == 1) {
                        val rowIndicator = row.findViewById<View>(R.id.opta_cricket_standings_row_1_indicator)

                        // Without rules for this competition the indicator keeps whatever
                        // visibility the row layout gives it.
                        val settings = StandingsConfig.pointsRules[competitionId]

                        // Marks the top and bottom places of the table for this competition
                        if (settings != null) {
                            val (topNumber, bottomNumber) = settings

                            val top = topNumber.toInt()
                            // A missing bottom count becomes 0, so no row gets the bottom marker
                            // as long as positions stay within the group size.
                            val bottom = (bottomNumber ?: 0).toInt()

                            // Example with top 2, bottom 1 and 8 teams: positions 1 and 2 get the
                            // top marker, 3 to 7 none, and 8 the bottom marker.
                            if (team.position <= top) {
                                rowIndicator.setBackgroundResource(R.drawable.opta__cricket_standings_row_1_top_indicator)
                                rowIndicator.isVisible = true
                            } else if (team.position <= numberOfTeams - bottom) {
                                rowIndicator.isVisible = false
                            } else {
                                rowIndicator.setBackgroundResource(R.drawable.opta__cricket_standings_row_1_bottom_indicator)
                                rowIndicator.isVisible = true
                            }
                        }
                    }

                    opta__cricket_standings_table.addView(row)
                }
            }
        } else {
            // With no groups the error text is made visible and the container is left untouched.
            val tableErrorText = findViewById<TextView>(R.id.opta__cricket_standings_table_error)
            tableErrorText.isVisible = true
        }
    }
}
