/*
 * Serializable author record implementing BridgeAuthor; every field is nullable, and social
 * handles use BridgeApiAuthorHandles entries.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeAuthor
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiAuthor(
    override val name: String?,
    override val title: String?,
    override val imageUrl: String?,
    override val socialHandles: List<BridgeApiAuthorHandles>?,
) : BridgeAuthor
