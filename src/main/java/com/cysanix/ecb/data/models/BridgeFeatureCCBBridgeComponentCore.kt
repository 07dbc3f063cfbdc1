/*
 * Makes the feature block decodable as a polymorphic API content block, and recognises its domain
 * blocks by their payload type.
 */
package com.cysanix.ecb.data.models

import bridge.BridgeComponent
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object BridgeFeatureCCBBridgeComponentCore : BridgeComponent {
    override val serializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            // Without this registration, JSON that names this block's serial name fails to decode.
            subclass(BridgeFeatureCCB::class, BridgeFeatureCCB.serializer())
        }
    }

    override fun canHandle(block: ContentBlock): Boolean {
        // Both checks must hold, so custom blocks with any other payload type return false.
        return block is ContentBlock.CustomContentBlock &&
                block.customContent is BridgeFeatureCCB.Content
    }
}
