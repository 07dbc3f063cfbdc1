// Stand-in for the Brightcove Player SDK's com.brightcove.player.analytics.Analytics (not served here): only the
// fields the app sets. Nothing is sent.
package com.brightcove.player.analytics

class Analytics {
    var account: String? = null
    var destination: String? = null
}
