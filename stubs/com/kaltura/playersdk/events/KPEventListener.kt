// Stand-in for the Kaltura Player SDK's com.kaltura.playersdk.events.KPEventListener (the SDK is not served):
// the player's state, playhead and error callbacks the app listens to.
package com.kaltura.playersdk.events

import com.kaltura.playersdk.PlayerViewController
import com.kaltura.playersdk.types.KPError

interface KPEventListener {
    fun onKPlayerStateChanged(controller: PlayerViewController?, state: KPlayerState?)
    fun onKPlayerError(controller: PlayerViewController?, error: KPError?)
    fun onKPlayerPlayheadUpdate(controller: PlayerViewController?, playhead: Float)
}
