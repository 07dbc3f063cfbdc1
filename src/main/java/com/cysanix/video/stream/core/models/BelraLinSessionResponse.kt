package com.cysanix.video.stream.core.models

/** The session proxy's answer: data is the Kaltura session (ks) for the entry. */
class BelraLinSessionResponse(val data: String)
