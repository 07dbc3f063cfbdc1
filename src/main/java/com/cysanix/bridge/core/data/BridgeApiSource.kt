/*
 * The API form of BridgeSource: a source system and that system's id for one item.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeSource

class BridgeApiSource(
    override val sourceSystem: String?,
    override val sourceSystemId: String?
) : BridgeSource
