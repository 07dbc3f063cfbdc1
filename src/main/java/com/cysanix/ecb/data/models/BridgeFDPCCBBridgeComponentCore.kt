/*
 * Registers BridgeFDPCCB as a polymorphic subtype of BridgeApiContentBlock for decoding, and
 * recognizes content blocks that carry its content.
 */
package com.cysanix.ecb.data.models

import com.cysanix.bridge.core.component.BridgeComponentCore
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object BridgeFDPCCBBridgeComponentCore: BridgeComponentCore {
    override val serializersModule: SerializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            subclass(BridgeFDPCCB::class, BridgeFDPCCB.serializer())
        }
    }

    /**
     * Star projection allows the type check without knowing the type argument; only the payload's
     * runtime class decides.
     */
    override fun canHandle(block: ContentBlock) =
        block is ContentBlock.CustomContentBlock<*>
                && block.customContent is BridgeFDPCCB.Content
}
