/*
 * Error handler that ignores the throwable and returns the list given at construction.
 */
package app.bridge.content

import io.reactivex.functions.Function

class ArticlesFallback(private val fallbackList: List<Article>) : Function<Throwable, List<Article>> {
  override fun apply(e: Throwable): List<Article> {
    return fallbackList
  }
}
