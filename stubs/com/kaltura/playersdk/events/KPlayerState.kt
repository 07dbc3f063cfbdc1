// Stand-in for the Kaltura Player SDK's com.kaltura.playersdk.events.KPlayerState (the SDK is not served).
package com.kaltura.playersdk.events

enum class KPlayerState { UNKNOWN, LOADED, READY, PLAYING, PAUSED, SEEKING, SEEKED, ENDED }
