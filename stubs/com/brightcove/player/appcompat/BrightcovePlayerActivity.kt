// Stand-in for the Brightcove Player SDK's com.brightcove.player.appcompat.BrightcovePlayerActivity (not served here):
// an AppCompatActivity; only the members the app calls.
package com.brightcove.player.appcompat

import androidx.appcompat.app.AppCompatActivity

open class BrightcovePlayerActivity : AppCompatActivity() {
    /** The SDK calls this when its player leaves full screen. */
    open fun exitFullScreen() {}
}
