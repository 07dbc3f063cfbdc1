package com.cysanix.video.stream.core.models

/** The DRM stats answer: whether this session is blacklisted. */
class StreamDrmResponse(val blacklisted: Boolean = false)
