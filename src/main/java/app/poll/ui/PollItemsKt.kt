/*
 * Builds adapter rows for a poll screen: a title row from the poll block, option rows ordered by
 * uiIndex and marked against the selected option, and a hero row only when the hero has some
 * content. Each add function appends to a list the caller owns, so the caller decides the row
 * order; a null block still yields a title row, with null fields.
 */
package app.poll.ui

import app.poll.ui.PollTextFormatter.PollState
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.Comparator

/**
 * Orders options ascending by uiIndex; sortedWith is stable, so options with equal indexes keep
 * their input order.
 */
private class PollOptionComparator : Comparator<ContentBlock.PollOption> {
    override fun compare(a: ContentBlock.PollOption, b: ContentBlock.PollOption): Int =
        a.uiIndex.compareTo(b.uiIndex)
}

internal fun addPollItem(list: MutableList<PollAdapter.PollItem>, pollBlock: ContentBlock.PollBlock?) {
    val label = pollBlock?.label
    val totalVotes = pollBlock?.votes
    // The state is resolved from the whole block, which may be null here.
    val state = PollTextFormatter.resolvePollState(pollBlock)
    val validFrom = pollBlock?.validFrom
    val validTo = pollBlock?.validTo
    val resultsDate = pollBlock?.resultsDate

    list += PollAdapter.PollItem.TitleItem(
        title = label,
        pollState = state,
        votes = totalVotes,
        startTime = validFrom,
        endTime = validTo,
        resultTime = resultsDate,
        theme = pollBlock?.uiConfig?.theme
    )
}

internal fun buildOptionItems(
    options: List<ContentBlock.PollOption>,
    state: PollTextFormatter.PollState,
    selectedOption: String?,
    totalVotes: Int?,
    uiConfig: BridgePollUiConfig?
): List<PollAdapter.PollItem.OptionItem> {
    // Sorting returns a new list, so the caller's options keep their order; every row gets the
    // same state, total and config.
    return options.sortedWith(PollOptionComparator()).map { option ->
        PollAdapter.PollItem.OptionItem(
            optionId = option.id,
            imageUrl = option.imageUrl,
            label = option.label,
            highlighted = option.id == selectedOption,
            pollState = state,
            uiConfig = uiConfig,
            voteCount = option.votes,
            totalVotes = totalVotes
        )
    }
}

internal fun addHeroItem(list: MutableList<PollAdapter.PollItem>, pollBlock: ContentBlock.PollBlock?) {
    pollBlock?.heroMedia?.let { heroMedia ->
        // The hero is only shown when it has a title, an image or a source id
        if (heroMedia.title.isNullOrEmpty().not() ||
            heroMedia.imageUrl.isNullOrEmpty().not() ||
            heroMedia.sourceSystemId.isNullOrEmpty().not()
        ) {
            list += PollAdapter.PollItem.HeroItem(
                hero = heroMedia,
                theme = pollBlock.uiConfig?.theme
            )
        }
    }
}
