/*
 * Two fire-and-forget calls: one schedules the sync work, one cancels it.
 */
package com.pl.library.fdp.services.sync

/**
 * Schedules and cancels the background sync work.
 */
interface SyncScheduler {

    fun scheduleSync()

    fun cancelSync()
}
