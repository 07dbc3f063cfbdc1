/*
 * Serializable payload that carries only the identifier of a chosen poll answer.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeApiPollAnswer(
    val answerId: String
)
