package com.cysanix.video.brightcove.core.models

/** The video proxy's envelope: status ("success" or not), a message, and the data. */
class BelraLinResponse<T>(val status: String?, val message: String?, val data: T)
