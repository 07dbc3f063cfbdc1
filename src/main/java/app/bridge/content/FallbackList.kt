/*
 * Error handler for content-block streams: any throwable is swallowed and the list supplied at
 * construction is returned.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.ContentBlock
import io.reactivex.functions.Function

class FallbackList(private val fallbackList: List<ContentBlock>) : Function<Throwable, List<ContentBlock>> {
  override fun apply(error: Throwable): List<ContentBlock> {
    return fallbackList
  }
}
