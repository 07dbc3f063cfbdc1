/*
 * Reads a source's system id, giving an empty string when it is null.
 */
package app.bridge.source

import com.cysanix.bridge.core.domain.models.BridgeSource

object SourceIdExtractor : (BridgeSource) -> String {
  override fun invoke(source: BridgeSource): String {
    return source.sourceSystemId ?: ""
  }
}
