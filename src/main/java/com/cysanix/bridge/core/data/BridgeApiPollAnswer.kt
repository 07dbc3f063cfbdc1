/*
 * Request body for BridgePollService.voteOnPoll, carrying the single answerId being voted for.
 */
package com.cysanix.bridge.core.data

class BridgeApiPollAnswer(
    val answerId: String
)
