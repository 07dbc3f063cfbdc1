/*
 * After a successful vote, updates the view model's state: picks the new poll state from whether
 * the user had voted before and whether results are shown, adds one vote to the chosen option and
 * to the poll total, and marks only that option as selected.
 */
package app.poll.ui

import app.poll.ui.PollTextFormatter.PollState
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.network2.core.models.NetworkResponse

internal class VoteSuccessHandler(
    private val viewModel: PollViewModel,
    private val hasVotedPrior: Boolean,
    private val showResults: Boolean,
    private val optionId: String
) : Function1<@ParameterName(name = "response") NetworkResponse<Any>, Unit> {

    override fun invoke(response: NetworkResponse<Any>) {
        val currentState = viewModel.getState()
        // The four cases cover every combination of the two flags, so the else branch is never
        // reached.
        val newState = when {
            hasVotedPrior && showResults -> PollState.SUCCESS_SHOW_RESULTS
            hasVotedPrior && showResults.not() -> PollState.SUCCESS_HIDE_RESULTS
            hasVotedPrior.not() && showResults -> PollState.OPEN_SHOW_RESULTS_HAS_VOTED
            hasVotedPrior.not() && showResults.not() -> PollState.OPEN_HIDE_RESULTS_HAS_VOTED
            else -> PollState.OPEN_SHOW_RESULTS_NOT_VOTED
        }

        // With no poll loaded, block and options stay null, but pollState and selectedOption still
        // change.
        val pollBlock = viewModel.getState().poll
        val optionList: List<ContentBlock.PollOption>? = pollBlock?.options
            ?.map {
                // Example: options with 3 and 5 votes, voting for the second, give 3 and 6.
                val newVotes = when {
                    it.id == optionId -> {
                        it.votes + 1
                    }
                    else -> it.votes
                }
                it.copy(
                    selected = it.id == optionId,
                    votes = newVotes
                )
            }
        // A total of 8 becomes 9; a null total stays null.
        val newBlock = pollBlock?.copy(
            votes = pollBlock.votes?.plus(1),
            options = optionList
        )
        viewModel.state.value = currentState.copy(
            poll = newBlock,
            pollState = newState,
            selectedOption = optionId
        )
    }
}
