/*
 * The API form of BridgeHeroMedia, parsed by Gson: a title, a summary and one content block.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgeHeroMedia

class BridgeApiHeroMedia(
    override val title: String?,
    override val summary: String?,
    override val content: BridgeApiContentBlock?
) : BridgeHeroMedia
