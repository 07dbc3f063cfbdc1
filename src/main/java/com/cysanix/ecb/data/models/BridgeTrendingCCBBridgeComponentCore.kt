/*
 * Implements BridgeComponentCore for the trending block: it claims matching domain blocks and
 * supplies the serializer registration needed to decode them.
 */
package com.cysanix.ecb.data.models

import bridgecore.BridgeComponentCore
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object BridgeTrendingCCBBridgeComponentCore : BridgeComponentCore {
    /**
     * Matches by payload type, so any CustomContentBlock whose customContent is a
     * BridgeTrendingCCB.Content qualifies.
     */
    override fun canHandle(block: ContentBlock): Boolean {
        return block is ContentBlock.CustomContentBlock && block.customContent is BridgeTrendingCCB.Content
    }

    /**
     * Without this subclass registration in the Json's module, polymorphic decoding of
     * BridgeApiContentBlock cannot resolve this block's serial name.
     */
    override val serializersModule: SerializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            subclass(BridgeTrendingCCB::class, BridgeTrendingCCB.serializer())
        }
    }
}
