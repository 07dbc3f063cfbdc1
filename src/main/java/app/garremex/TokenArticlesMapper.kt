/*
 * Maps a token to a Single of articles by calling the view model's bridgeRepo.getCmsArticles with
 * the stored source id and tag, the token, 0 and 50, and null for every other argument. Its shape
 * fits flatMap after authenticateCall.
 */
package app.garremex

import com.cysanix.bridge.core.domain.models.Article
import io.reactivex.Single
import io.reactivex.functions.Function

internal class TokenArticlesMapper constructor(
    private val viewModel: GarreMexViewModel,
    private val sourceId: String,
    private val tag: String
) : Function<String, Single<List<Article>>> {
    override fun apply(token: String): Single<List<Article>> {
        return viewModel.bridgeRepo.getCmsArticles(
            sourceId,
            token,
            null,
            null,
            tag,
            null,
            null,
            null,
            null,
            0,
            50,
            null
        )
    }
}
