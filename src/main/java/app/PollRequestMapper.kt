/*
 * Maps an auth token to a filtered-articles request on the view model's repository. The client,
 * article, headers and poll type are fixed at construction. The token is passed on exactly as
 * received.
 */
package app

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.BridgePollType
import io.reactivex.Single
import io.reactivex.functions.Function

class PollRequestMapper(
    private val viewModel: BridgeViewModel,
    private val clientId: String,
    private val articleId: String?,
    private val headers: Map<String, List<String>>?,
    private val pollType: BridgePollType
) : Function<String, Single<List<Article>>> {
    override fun apply(authToken: String) = viewModel.bridgeRepository.getFilteredArticles(
        clientId,
        authToken,
        articleId,
        headers,
        pollType
    )
}
