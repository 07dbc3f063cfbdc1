/*
 * Holds the poll screen's state: the loaded poll, its resolved state, the chosen option, and
 * one-shot scroll and vote-error events.
 */
package app.poll.ui

import app.core.event.Event as Event2
import com.cysanix.bridge.core.domain.models.ContentBlock

internal data class BridgePollFragmentViewState(
    val poll: ContentBlock.PollBlock? = null,
    val pollState: PollTextFormatter.PollState = PollTextFormatter.PollState.PENDING,
    val selectedOption: String? = null,
    val scrollToTop: Event2<Boolean>? = null,
    val voteError: Event2<Boolean>? = null
)
