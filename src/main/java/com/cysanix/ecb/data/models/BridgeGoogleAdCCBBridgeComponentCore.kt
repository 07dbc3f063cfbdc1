/*
 * Lets the bridge decode and recognise Google ad blocks by adding their serializer to the
 * polymorphic module and testing blocks for their payload type.
 */
package com.cysanix.ecb.data.models

import bridge.BridgeComponent
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object BridgeGoogleAdCCBBridgeComponentCore : BridgeComponent {

    override val serializersModule: SerializersModule = SerializersModule {
        // Without this registration, polymorphic decoding could not resolve this block.
        polymorphic(BridgeApiContentBlock::class) {
            subclass(BridgeGoogleAdCCB::class, BridgeGoogleAdCCB.serializer())
        }
    }

    /**
     * Returns true only for custom content blocks whose payload is this ad content.
     */
    override fun canHandle(block: ContentBlock): Boolean {
        return block is ContentBlock.CustomContentBlock &&
                block.customContent is BridgeGoogleAdCCB.Content
    }
}
