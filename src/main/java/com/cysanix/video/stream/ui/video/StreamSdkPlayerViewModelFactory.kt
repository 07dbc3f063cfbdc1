/*
 * Builds a StreamSdkPlayerViewModel for the lifecycle library, handing it the schedulers, tracker,
 * playback settings and session repository this factory was given.
 */
package com.cysanix.video.stream.ui.video

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.cysanix.tracker.core.TrackingBroadcaster
import com.cysanix.video.stream.core.data.session.StreamSdkSessionRepository

import io.reactivex.Scheduler

internal class StreamSdkPlayerViewModelFactory(
    private val ioScheduler: Scheduler,
    private val uiScheduler: Scheduler,
    private val trackingBroadcaster: TrackingBroadcaster,
    private var isLive: Boolean = false,
    private var entryId: String,
    private var izSession: String? = null,
    private val contentName: String?,
    private val sessionRepository: StreamSdkSessionRepository
) : ViewModelProvider.Factory {

    /**
     * The unchecked cast is needed because modelClass is never consulted, so the result is always
     * a StreamSdkPlayerViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each call builds a new view model from the values set when this factory was built.
        return StreamSdkPlayerViewModel(
            ioScheduler, uiScheduler,
            trackingBroadcaster, isLive, entryId, izSession, contentName, sessionRepository
        ) as T
    }
}
