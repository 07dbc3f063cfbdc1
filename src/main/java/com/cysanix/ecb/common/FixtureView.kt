/*
 * Shows one cricket fixture as a card. The constructor inflates the layout and reads showDayNumber
 * from XML attributes. bindFixture fills the sub-views from a CricketFixture: competition crest,
 * names and day line, a start-time or status label, and team and innings scores through
 * CricketFixtureViews. It then fills a footer picked from result, chase target, lead or trail, DLS
 * target, toss or countdown, and finally applies competition colours. showDayNumber is read only
 * during bindFixture, so it must be set before binding.
 */
package com.cysanix.ecb.common

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.Pair
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.cricket.fixtures2.CricketViewModels
import app.cricket.fixtures.ui.CricketFixtureViews
import app.cricket.fixtures.ui.oversDifference
import app.common.date.format.extensions.formatTime
import app.common.date.format.extensions.toDate
import com.cysanix.network.core.ICNetwork
import com.cysanix.opta.cricket.fixtures.data.CricketFixture
import com.cysanix.opta.cricket.fixtures.data.CricketFixtureStatus
import com.dalrelia.EcbCricket.R
import kotlinx.android.synthetic.main.fixture_view.view.*
import java.util.TimeZone

class FixtureView(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet, 0) {
    var showDayNumber: Boolean = false

    init {
        inflate(context, R.layout.fixture_view, this)

        val attributes = context.obtainStyledAttributes(attributeSet, R.styleable.FixtureView, 0, 0)

        // Reads the first attribute of the FixtureView styleable, defaulting to false when absent.
        showDayNumber = attributes.getBoolean(0, false)

        // Returns the TypedArray to the shared pool; it must not be used after this.
        attributes.recycle()
    }

    fun bindFixture(fixture: CricketFixture, action: (()-> Unit)? = null) {
        // The crest URL is the string resource formatted with the competition id, and the same
        // placeholder logo is used while loading and on error.
        ICNetwork.imageLoader.load(context.getString(R.string.opta__cricket_competition_crests_url, fixture.competition.id.toString()))
                .apply {
                    placeholder(R.drawable.opta__cricket_fixtures_placeholder_comp_logo)
                    error(R.drawable.opta__cricket_fixtures_placeholder_comp_logo)
                    into(opta__cricket_individual_fixture_comp_logo, null)
                }

        opta__cricket_individual_fixture_comp_name.text = fixture.competition.competitionName
        opta__cricket_individual_fixture_venue_name.text = fixture.venue.venue
        opta__cricket_individual_fixture_day_indicator.text = run {
            var dayNumberSubtitle: String? = null
            if (showDayNumber) {
                val maxDays = fixture.maxDays
                val currentDay = fixture.currentDay
                // A day label is only shown for fixtures that do not have exactly one day (a null
                // maxDays counts) and have a positive current day. For example, maxDays 5 and
                // currentDay 3 give "Day 3". Otherwise the match description is used, then the
                // group name.
                if (maxDays != 1 && currentDay != null && currentDay > 0) {
                    dayNumberSubtitle = "Day ${currentDay}"
                }
            }

            dayNumberSubtitle ?: fixture.matchDescription ?: fixture.competition.groupName
        }
        // The line is hidden when every fallback is null or empty.
        opta__cricket_individual_fixture_day_indicator.visibility = if (opta__cricket_individual_fixture_day_indicator.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // Scheduled fixtures show the start time as HH:mm, with the date read as GMT. Other
        // statuses show their status string resource, or nothing if it has none.
        val currentState = when (fixture.status) {
            CricketFixtureStatus.FIXTURE -> fixture.date?.
                    toDate(timeZone = TimeZone.getTimeZone("GMT"))?.
                    formatTime("HH:mm")
            else -> fixture.statusFull?.displayStringRes?.let { resources.getString(it) }
        }


        opta__cricket_individual_fixture_current_state.text = currentState

        // Replaces any listener from an earlier bind; with a null action the card still takes
        // clicks but does nothing.
        setOnClickListener(FixtureClickListener(action))

        CricketFixtureViews.bindTeam(context, opta__cricket_individual_fixture_home_team, fixture.homeTeam,   CricketFixtureViews.isBatting(fixture.homeTeam, fixture))
        CricketFixtureViews.bindTeam(context, opta__cricket_individual_fixture_away_team, fixture.awayTeam, CricketFixtureViews.isBatting(fixture.awayTeam, fixture))

        CricketFixtureViews.bindInningsScore(context, scoreView = opta__cricket_individual_fixture_home_score, fixture = fixture, isHomeTeam = true, extraStyle = R.style.ICCricketIndividualFixtureScoreExtra)
        CricketFixtureViews.bindInningsScore(context, scoreView = opta__cricket_individual_fixture_away_score, fixture = fixture, isHomeTeam = false, extraStyle = R.style.ICCricketIndividualFixtureScoreExtra)


        val footerText = if (fixture.status == CricketFixtureStatus.RESULT) {
            CricketFixtureViews.describeResult(context, fixture)
        } else {
            val innings = fixture.innings
            val lastInning = innings?.lastOrNull()

            if (innings != null && lastInning != null) {
                val battingTeamName = fixture.getTeamName(lastInning.battingTeamId)
                // The score to chase is the innings just before the last one, or the first innings
                // when there are fewer than two. With 4 innings this is index 2; with 1 innings
                // getOrNull(-1) is null, so it falls back to the only innings.
                val teamWhoBattedFirstScore = innings.getOrNull(innings.size - 2)?.let {
                    it.runsScored
                } ?: innings.firstOrNull()?.runsScored
                val dlsTarget = lastInning.dlTarget
                val dlsOvers = lastInning.dlOvers
                when {
                    // With a DLS target, runs needed is dlTarget minus runs scored, and overs left
                    // is dlOvers minus overs bowled.
                    fixture.hasLimitedOvers(context) && dlsTarget != null && dlsOvers != null -> {
                        val oversLeft = oversDifference(dlsOvers, lastInning.overs)

                        context.getString(R.string.opta__cricket_fixture_footer_dl_target,
                                battingTeamName,
                                "${dlsTarget - lastInning.runsScored}",
                                "$oversLeft"
                        )
                    }
                    fixture.hasLimitedOvers(context) -> {
                        // Missing totalOvers is treated as 50. Runs needed is the earlier score
                        // minus the current score plus 1: 250 against 180 gives 71.
                        val totalOvers = fixture.totalOvers ?: 50.0

                        val oversLeft = oversDifference(totalOvers, lastInning.overs)

                        context.getString(R.string.opta__cricket_fixture_footer_target,
                                battingTeamName,
                                "${(teamWhoBattedFirstScore ?: 0) - lastInning.runsScored + 1}",
                                "$oversLeft"
                        )
                    }
                    // For matches without limited overs, once the last innings is not the first,
                    // aggregate runs are compared. For example, 300 batting against 350 bowling
                    // gives "trail by 50", with " (DLS)" appended when the fixture uses
                    // Duckworth-Lewis.
                    innings.indexOfFirst { it.id == lastInning.id } > 0 -> {
                        val dls = if (fixture.duckworthLewis) " (DLS)" else ""
                        val battingTeamTotalScore = CricketFixtureViews.totalRuns(lastInning.battingTeamId, fixture)
                        val bowlingTeamTotalScore = CricketFixtureViews.totalRuns(lastInning.bowlingTeamId, fixture)

                        when {
                            battingTeamTotalScore == bowlingTeamTotalScore -> {
                                context.getString(R.string.opta__cricket_fixture_footer_limited_overs_level)
                            }
                            battingTeamTotalScore > bowlingTeamTotalScore -> {
                                context.getString(R.string.opta__cricket_fixture_footer_limited_overs_lead,
                                        battingTeamName,
                                        "${battingTeamTotalScore - bowlingTeamTotalScore}",
                                        dls
                                )
                            }
                            battingTeamTotalScore < bowlingTeamTotalScore -> {
                                context.getString(R.string.opta__cricket_fixture_footer_limited_overs_trail,
                                        battingTeamName,
                                        "${bowlingTeamTotalScore - battingTeamTotalScore}",
                                        dls
                                )
                            }
                            else -> null
                        }
                    }
                    // Reached only when the last innings is also the first one, and it carries a
                    // DLS target.
                    dlsTarget != null -> {
                        context.getString(R.string.opta__cricket_fixture_footer_duckworth_target, dlsTarget)
                    }
                    else -> null
                }
            } else {
                // With no innings yet, a toss line is built only when both the toss team and a
                // non-empty decision exist.
                val tossWonTeamName = fixture.tossTeamId?.let {
                    fixture.tossDecision?.let {
                        if (!it.isEmpty()) {
                            context.getString(R.string.opta__cricket_match_toss, fixture.getTeamName(fixture.tossTeamId!!), fixture.tossDecision)
                        } else {
                            null
                        }
                    }
                }

                if (tossWonTeamName == null || tossWonTeamName.isEmpty()) {

                    fixture.date
                            ?.toDate(timeZone = TimeZone.getTimeZone("GMT"))
                            ?.let { date ->
                                val now = System.currentTimeMillis()
                                // Seconds until the start. For example, 93,780 s gives " 1 day, 2
                                // hours, 3 minutes". A start already in the past gives parts that
                                // are zero or negative, so all are skipped and only the countdown
                                // label remains.
                                val diff = (date.time - now) / 1000

                                val days = (diff / 60 / 60 / 24).toInt()
                                val hours = ((diff / 60 / 60) % 24).toInt()
                                val minutes = ((diff / 60) % 60).toInt()
                                var timeToLive = ""
                                if (days > 0) {
                                    timeToLive = " $days ${context.resources.getQuantityString(R.plurals.day, days)}"
                                }

                                if (hours > 0) {
                                    timeToLive += (if (timeToLive.isEmpty()) "" else ",") + " $hours ${context.resources.getQuantityString(R.plurals.hour, hours)}"
                                }

                                if (minutes > 0) {
                                    timeToLive += (if (timeToLive.isEmpty()) "" else ",") + " $minutes ${context.resources.getQuantityString(R.plurals.minute, minutes)}"
                                }

                                "${context.getString(R.string.opta__cricket_match_countdown)} $timeToLive"
                            }
                } else {
                    tossWonTeamName
                }
            }
        }

        // The footer is hidden for exactly one innings, for empty text or for postponed fixtures,
        // even when a footer string was built.
        if (fixture.innings?.size == 1 ||
                footerText.isNullOrEmpty() ||
                fixture.status == CricketFixtureStatus.POSTPONED) {
            opta__cricket_individual_fixture_footer.visibility = View.GONE
        } else {
            opta__cricket_individual_fixture_footer.text = footerText
            opta__cricket_individual_fixture_footer.visibility = View.VISIBLE
        }

        // Null when no colours are registered for this competition id, which selects the default
        // colours below.
        val competitionColors = CricketViewModels.competitionColors[fixture.competition.id]

        val getColors = {
            competitionColors?.let {
                opta__cricket_individual_fixture_comp_name.setTextColor(it.competitionTextColor)
                opta__cricket_individual_fixture_venue_name.setTextColor(it.competitionTextColor)
                opta__cricket_individual_fixture_day_indicator.setTextColor(it.competitionTextColor)
                // The pair is (card background, state text colour). When the competition's text
                // colour is white, the state label uses the competition colour instead.
                Pair<Int, Int>(it.competitionColor,
                    if (it.competitionTextColor == Color.WHITE) it.competitionColor else it.competitionTextColor
                )
            } ?: run {
                // Both entries use the same default colour. The name and venue text colours are
                // not touched in this branch, so they keep whatever they had before.
                Pair<Int, Int>(ContextCompat.getColor(context, R.color.ICCCricketFixtureViewType2DefaultBackgroundColor), ContextCompat.getColor(context, R.color.ICCCricketFixtureViewType2DefaultBackgroundColor))
            }
        }

        val compColor = getColors()

        fixture_alternative_container.setCardBackgroundColor(compColor.first)
        opta__cricket_individual_fixture_current_state.setTextColor(compColor.second)
    }

    companion object {
        const val DEFAULT_VALUE = 0

    }
}
