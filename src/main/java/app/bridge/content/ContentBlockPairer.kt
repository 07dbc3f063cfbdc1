/*
 * Pairs a fixed content block with the non-null items of a combined result array, dropping any
 * nulls.
 */
package app.bridge.content

import com.cysanix.bridge.core.domain.models.ContentBlock
import io.reactivex.functions.Function

class ContentBlockPairer(private val block: ContentBlock) : Function<Array<Any?>, Pair<ContentBlock, List<Any>>> {
  override fun apply(input: Array<Any?>): Pair<ContentBlock, List<Any>> {
    return Pair(block, input.toList().filterNotNull())
  }
}
