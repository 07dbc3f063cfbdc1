/*
 * Derives a poll's display state from its dates and option selections, and builds its status line.
 * resolvePollState checks the current clock against validFrom, validTo and resultsDate to pick a
 * PollState. buildStatusText takes that state and the same dates and joins a vote count with a
 * time phrase, getting every relative duration from formatElapsed. Each method reads
 * LocalDateTime.now() itself.
 */
package app.poll.ui

import android.content.res.Resources
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.dalrelia.EcbCricket.R
import java.time.Duration
import java.time.LocalDateTime

internal object PollTextFormatter {

    /**
     * resolvePollState never returns either SUCCESS_ state, and buildStatusText adds no time
     * phrase for LOADING or either SUCCESS_ state.
     */
    enum class PollState {
        LOADING,
        SUCCESS_SHOW_RESULTS,
        SUCCESS_HIDE_RESULTS,
        PENDING,
        OPEN_SHOW_RESULTS_NOT_VOTED,
        OPEN_HIDE_RESULTS_NOT_VOTED,
        OPEN_HIDE_RESULTS_HAS_VOTED,
        OPEN_SHOW_RESULTS_HAS_VOTED,
        CLOSED_SHOW_RESULTS_HAS_VOTED,
        CLOSED_SHOW_RESULTS_NOT_VOTED,
        CLOSED_HIDE_RESULTS_NOT_VOTED,
        CLOSED_HIDE_RESULTS_HAS_VOTED
    }

    /**
     * Shows one unit below one day or above 72 hours, and days plus leftover hours from 24 to 72
     * hours inclusive. Example: 50 hours gives days 2 and hours % 24 = 2, so days then hours; 100
     * hours gives only 4 days.
     */
    fun formatElapsed(
        resources: Resources,
        to: LocalDateTime,
        from: LocalDateTime
    ): String {
        // Every caller here passes the target as `to` and now as `from`, so a target already
        // passed gives a negative duration.
        val duration = Duration.between(from, to)

        // Each value is a whole total, so toHours counts every hour rather than hours past the
        // day. Negative spans are clamped to 0, so a passed target shows as 0 minutes.
        val days = duration.toDays().coerceAtLeast(0L).toInt()
        val hours = duration.toHours().coerceAtLeast(0L).toInt()
        val minutes = duration.toMinutes().coerceAtLeast(0L).toInt()

        return when {
            hours < 1 -> "$minutes ${resources.getQuantityString(R.plurals.bridge_poll_minutes, minutes)}"
            hours < 24 -> "$hours ${resources.getQuantityString(R.plurals.bridge_poll_hours, hours)}"
            hours in 24..72 -> {
                "$days ${resources.getQuantityString(R.plurals.bridge_poll_days, days)} " +
                        "${hours % 24} ${resources.getQuantityString(R.plurals.bridge_poll_hours, hours % 24)}"
            }
            else -> "$days ${resources.getQuantityString(R.plurals.bridge_poll_days, days)}"
        }
    }

    /**
     * Joins an optional vote segment and an optional time phrase. With no positive count and no
     * phrase, the result is empty.
     */
    fun buildStatusText(
        resources: Resources,
        state: PollState?,
        voteCount: Int?,
        validFrom: LocalDateTime?,
        validTo: LocalDateTime?,
        resultsDate: LocalDateTime?
    ): String {
        val sb = StringBuilder()

        // A null or non-positive count adds nothing. A count of 12, for example, adds 12, the
        // plural word for 12 and the separator.
        if ((voteCount ?: 0) > 0) {
            sb.append(voteCount).append(" ")
                .append(resources.getQuantityString(R.plurals.bridge_poll_votes, voteCount ?: 0))
            sb.append(" • ")
        }

        val timeText = if (validFrom != null && validTo != null) {
            val now = LocalDateTime.now()

            // Pending counts down to validFrom, every open state counts down to validTo, and
            // closed-hidden states count down to resultsDate. Closed-shown states, and
            // closed-hidden ones with no resultsDate, use the fixed closed text.
            when (state) {
                PollState.PENDING -> {
                    resources.getString(
                        R.string.bridge_poll_block_time_pending,
                        formatElapsed(resources, validFrom, now)
                    )
                }
                PollState.OPEN_SHOW_RESULTS_NOT_VOTED,
                PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
                PollState.OPEN_HIDE_RESULTS_NOT_VOTED,
                PollState.OPEN_HIDE_RESULTS_HAS_VOTED -> {
                    resources.getString(
                        R.string.bridge_poll_block_time_open,
                        formatElapsed(resources, validTo, now)
                    )
                }
                PollState.CLOSED_SHOW_RESULTS_HAS_VOTED,
                PollState.CLOSED_SHOW_RESULTS_NOT_VOTED -> {
                    resources.getString(R.string.bridge_poll_block_time_closed)
                }
                PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
                PollState.CLOSED_HIDE_RESULTS_NOT_VOTED -> {
                    if (resultsDate != null) {
                        resources.getString(
                            R.string.bridge_poll_block_time_results,
                            formatElapsed(resources, resultsDate, now)
                        )
                    } else {
                        resources.getString(R.string.bridge_poll_block_time_closed)
                    }
                }
                else -> {
                    null
                }
            }
        } else {
            // Assume null if either of these fields are null
            null
        }

        if (timeText != null) {
            sb.append(timeText)
        }

        return sb.toString()
    }

    /**
     * After validTo the poll is closed, before validFrom it is pending, and otherwise it is open,
     * including the exact validFrom and validTo instants. After closing, results show unless
     * resultsDate is still ahead. While open, they show only once a non-null resultsDate is
     * reached.
     */
    fun resolvePollState(b: ContentBlock.PollBlock?): PollState {
        if (b == null) {
            return PollState.LOADING
        } else if (b.validFrom != null && b.validTo != null) {
            val now = LocalDateTime.now()
            val isOpen = when {
                now.isAfter(b.validTo) -> {
                    if (b.resultsDate != null && now.isBefore(b.resultsDate)) {
                        // The user counts as voted when any option is selected. Null options or an
                        // empty list mean not voted.
                        val hasUserVoted = b.options?.fold(false) { x, y -> x || y.selected }
                        if (hasUserVoted == true) {
                            PollState.CLOSED_HIDE_RESULTS_HAS_VOTED
                        } else {
                            PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
                        }
                    } else {
                        val hasUserVoted = b.options?.fold(false) { x, y -> x || y.selected }
                        if (hasUserVoted == true) {
                            PollState.CLOSED_SHOW_RESULTS_HAS_VOTED
                        } else {
                            PollState.CLOSED_SHOW_RESULTS_NOT_VOTED
                        }
                    }
                }
                now.isBefore(b.validFrom) -> {
                    PollState.PENDING
                }
                else -> {
                    val hasUserVoted = b.options?.fold(false) { x, y -> x || y.selected }
                    if (hasUserVoted == true) {
                        if (b.resultsDate != null && !now.isBefore(b.resultsDate)) {
                            PollState.OPEN_SHOW_RESULTS_HAS_VOTED
                        } else {
                            PollState.OPEN_HIDE_RESULTS_HAS_VOTED
                        }
                    } else {
                        if (b.resultsDate != null && !now.isBefore(b.resultsDate)) {
                            PollState.OPEN_SHOW_RESULTS_NOT_VOTED
                        } else {
                            PollState.OPEN_HIDE_RESULTS_NOT_VOTED
                        }
                    }
                }
            }
            return isOpen
        } else {
            // A block missing either window date is treated as closed, with hidden results and no
            // vote.
            return PollState.CLOSED_HIDE_RESULTS_NOT_VOTED
        }
    }

}
