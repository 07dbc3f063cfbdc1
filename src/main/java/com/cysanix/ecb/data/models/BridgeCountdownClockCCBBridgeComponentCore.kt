/*
 * Registers the countdown clock block with the bridge component system: it supplies the serializer
 * and decides which content blocks this component handles.
 */
package com.cysanix.ecb.data.models

import bridge.BridgeComponentCore
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object BridgeCountdownClockCCBBridgeComponentCore : BridgeComponentCore {
    /**
     * Matches on the content's class rather than the serial name.
     */
    override fun canHandle(block: ContentBlock): Boolean =
        block is ContentBlock.CustomContentBlock &&
                block.customContent is BridgeCountdownClockCCB.Content

    override val serializersModule: SerializersModule = SerializersModule {
        // Lets decoding of BridgeApiContentBlock pick this subclass by its serial name.
        polymorphic(BridgeApiContentBlock::class) {
            subclass(BridgeCountdownClockCCB::class, BridgeCountdownClockCCB.serializer())
        }
    }
}
