/*
 * Connects WinvizPredictorCCB to the bridge, so that polymorphic BridgeApiContentBlock decoding
 * can produce it and canHandle claims the domain custom blocks that carry its Content.
 */
package com.cysanix.ecb.data.models

import bridge.BridgeComponent
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object WinvizPredictorCCBBridgeComponentCore : BridgeComponent {

    // Registers the block as a polymorphic subtype of BridgeApiContentBlock
    private val serializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            subclass(WinvizPredictorCCB::class, WinvizPredictorCCB.serializer())
        }
    }

    /**
     * The type check comes first so that the smart cast exposes customContent, and any other block
     * or payload returns false.
     */
    override fun canHandle(block: ContentBlock): Boolean {
        return block is ContentBlock.CustomContentBlock && block.customContent is WinvizPredictorCCB.Content
    }

    /**
     * The same module, built once when the object is initialised, is returned on every call.
     */
    override fun getSerializersModule() = serializersModule
}
