/*
 * Submits a vote for one option of one poll, taking the auth token as input so it can be chained
 * after a token Single with flatMap; the token gets the bearer prefix first.
 */
package app.poll.ui

import app.bridge.extensions.withBearerPrefix
import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.Single
import io.reactivex.functions.Function

internal class VoteRequestFunction(
    private val viewModel: PollViewModel,
    private val pollId: String,
    private val optionId: String
) :
    Function<String, Single<NetworkResponse<Any>>> {
    override fun apply(authToken: String): Single<NetworkResponse<Any>> {
        return viewModel.bridgeRepository.submitPollVote(
            authToken.withBearerPrefix(),
            pollId,
            optionId
        )
    }
}
