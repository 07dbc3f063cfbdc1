package app.garremex

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.PagedList
import io.reactivex.Observable
import io.reactivex.functions.Function

internal class TokenArticlesMapper<T, R> constructor(
    private val viewModel: GarreMexViewModel,
    private val sourceId: String,
    private val tag: String
) : Function<String, Observable<PagedList<Article>>> {
    /**
     * Each token becomes an article search limited to sourceId and tag, with the remaining filters
     * null and a 0, 50 range.
     */
    override fun apply(token: String): Observable<PagedList<Article>> {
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
