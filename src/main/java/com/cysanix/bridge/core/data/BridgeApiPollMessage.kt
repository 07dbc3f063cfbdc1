/*
 * The API form of BridgePollMessage, parsed by Gson, which is a poll option's postVoteMessage:
 * text, an optional content block, and a link with its link text.
 */
package com.cysanix.bridge.core.data

import com.cysanix.bridge.core.domain.models.BridgePollMessage

class BridgeApiPollMessage(
    override val message: String?,
    override val content: BridgeApiContentBlock?,
    override val linkText: String?,
    override val link: String?
) : BridgePollMessage
