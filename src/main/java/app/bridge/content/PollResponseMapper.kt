/*
 * Maps a poll network response through the repository's mapper, using the poll id held here, and
 * wraps the single result in a list.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.BridgePoll
import com.cysanix.network2.core.models.NetworkResponse
import io.reactivex.functions.Function

class PollResponseMapper(
  private val pollService: BridgeArticleRepository,
  private val pollId: String
) : Function<NetworkResponse<BridgePoll>, List<Any?>> {
  override fun apply(response: NetworkResponse<BridgePoll>): List<Any?> {
    return listOf(pollService.mapper.mapPoll(pollId, response.data))
  }
}
