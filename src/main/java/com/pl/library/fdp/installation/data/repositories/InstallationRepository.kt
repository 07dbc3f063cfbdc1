package com.pl.library.fdp.installation.data.repositories

/**
 * Handles storage and lookup of [Installation] information
 */
interface InstallationRepository {

  /**
   * Method for retrieving the current installation ID
   */
  suspend fun getInstallationId(): String
}
