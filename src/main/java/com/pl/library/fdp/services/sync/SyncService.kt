package com.pl.library.fdp.services.sync

/**
 * Synchronizes all cached data
 */
interface SyncService {

  /**
   * Synchronizes all currently saved data
   *
   * @return True if all data was synchronized successfully, false if not
   */
  suspend fun syncData(): Boolean
}
