package com.cysanix.video.brightcove.core.models

/** The proxy's answer for one Brightcove video: the HLS manifest to play. */
class BrightcoveVideo(val hls: String?)
