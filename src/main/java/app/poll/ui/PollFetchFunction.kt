/*
 * Fetches one poll by id with the bearer-prefixed token, ignoring the incoming Long so it can
 * follow an Rx timer through flatMap.
 */
package app.poll.ui

import app.bridge.extensions.withBearerPrefix
import com.cysanix.bridge.core.domain.models.BridgePoll
import io.reactivex.Single
import io.reactivex.functions.Function

internal class PollFetchFunction(
    private val viewModel: PollViewModel,
    private val authToken: String,
    private val pollId: String
) : Function<Long, Single<BridgePoll>> {
    override fun apply(t: Long): Single<BridgePoll> =
        viewModel.bridgeRepository.getPoll(authToken.withBearerPrefix(), pollId)
}
