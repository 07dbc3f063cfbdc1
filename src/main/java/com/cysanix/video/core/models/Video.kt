package com.cysanix.video.core.models

/** A video of the legacy lists and articles: its id at the video provider and its title. */
open class Video(val id: String, val title: String? = null) : IVideo
