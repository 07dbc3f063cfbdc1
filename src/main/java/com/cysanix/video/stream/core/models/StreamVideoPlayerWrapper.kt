/*
 * Pairs a stream URL with whether playback needs DRM.
 */
package com.cysanix.video.stream.core.models

class StreamVideoPlayerWrapper(val drmVideo: Boolean,
                               val streamUrl: String)
