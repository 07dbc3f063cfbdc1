/*
 * A list of stream videos under data; null when the answer lacks it.
 */
package com.cysanix.video.stream.core.models

class StreamVideosResponse(val data: List<StreamVideo>?)
