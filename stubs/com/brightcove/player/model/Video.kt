// Stand-in for the Brightcove Player SDK's com.brightcove.player.model.Video (not served here): the video the catalog
// found, with only the members the app reads.
package com.brightcove.player.model

class Video(val id: String, val name: String?, val duration: Int)
