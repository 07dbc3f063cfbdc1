/*
 * Asks the repository to download any missing fonts for a list of articles; if that fails, the
 * original list is emitted instead.
 */
package app.bridge.content

import io.reactivex.Single
import io.reactivex.functions.Function

class ArticleListMapper2(
  private val articleRepository: BridgeArticleRepository
) : Function<List<Article>, Single<List<Article>>> {
  override fun apply(result: List<Article>): Single<List<Article>> {
    return articleRepository.downloadMissingFonts(result).onErrorReturn(ArticlesFallback(result))
  }
}
