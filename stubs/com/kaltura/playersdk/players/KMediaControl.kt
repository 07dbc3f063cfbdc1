// Stand-in for the Kaltura Player SDK's com.kaltura.playersdk.players.KMediaControl (the SDK is not served).
package com.kaltura.playersdk.players

interface KMediaControl {
    fun pause()
}
