/*
 * Connects the call-to-action block to the bridge. Its serializers module lets polymorphic
 * BridgeApiContentBlock decoding produce BridgeCallToActionCCB, and canHandle tells callers
 * whether a domain ContentBlock carries this block's Content.
 */
package com.cysanix.ecb.data.models

import bridge.BridgeComponentCore
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object BridgeCallToActionCCBBridgeComponentCore : BridgeComponentCore {

    // Built once and shared; registers the call-to-action block as a polymorphic content block.
    override val serializersModule: SerializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            subclass(
                BridgeCallToActionCCB::class,
                BridgeCallToActionCCB.serializer()
            )
        }
    }

    override fun canHandle(block: ContentBlock): Boolean {
        // The smart cast to CustomContentBlock gives access to customContent, and any other block
        // kind or payload type yields false.
        return block is ContentBlock.CustomContentBlock &&
                block.customContent is BridgeCallToActionCCB.Content
    }
}
