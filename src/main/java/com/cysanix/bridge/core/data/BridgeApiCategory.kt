/*
 * Category tree node as parsed from Bridge JSON.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeCategory

class BridgeApiCategory(
    override val id: String?,
    override val text: String?,
    override val children: List<BridgeApiCategory>?
) : BridgeCategory
