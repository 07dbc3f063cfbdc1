package com.cysanix.video.stream.core.models

import com.cysanix.video.core.models.IVideo

/** A StreamAMG video: its entry id and whether it is free to watch. */
class StreamVideo(val streamId: String, val free: Boolean = false) : IVideo
