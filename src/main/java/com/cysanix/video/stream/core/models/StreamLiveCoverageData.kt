package com.cysanix.video.stream.core.models

/** Which entries are live now (video, audio) and the Widevine licence URL when the video is DRM-protected. */
class StreamLiveCoverageData(val video: String? = null, val audio: String? = null, val wideVineURL: String? = null)
