/*
 * Serializable poll message implementing BridgePollMessage, where every field is nullable and
 * content holds a nested BridgeApiContentBlock.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgePollMessage
import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeApiPollMessage(
    override val link: String?,
    override val linkText: String?,
    override val message: String?,
    override val content: BridgeApiContentBlock?
) : BridgePollMessage
