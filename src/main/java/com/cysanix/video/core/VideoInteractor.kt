/*
 * Contract for acting on a video of type T: playing it and showing its details.
 */
package com.cysanix.video.core

import com.cysanix.video.core.models.IVideo

interface VideoInteractor<T: IVideo> {
    fun playVideo(video: T)
    fun showVideoDetails(video: T)
}
