/*
 * Identifies an item in another system by that system and its id there.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeSource {
  val sourceSystem: String?
  val sourceSystemId: String?
}
