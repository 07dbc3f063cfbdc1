/*
 * Serializable auth details; a missing loginRequired or entitlements decodes as false or an empty
 * list.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeAuthInfo
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiAuthInfo(
    override val loginRequired: Boolean = false,
    override val restrictionType: String?,
    override val entitlements: List<String> = emptyList()
) : BridgeAuthInfo
