/*
 * Serializable data class carrying an author's provider, optional handle and link, implementing
 * the domain BridgeAuthorHandles interface.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import kotlinx.serialization.Serializable

/**
 * Only handle accepts a null value.
 */
@Serializable
data class BridgeApiAuthorHandles(
    override val provider: BridgeAuthorHandle,
    override val handle: String?,
    override val link: String
) : BridgeAuthorHandles
