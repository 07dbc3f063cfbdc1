package com.pl.library.fdp.identity.data.repositories

import com.pl.library.fdp.identity.data.entities.Identity

/**
 * Handles storage and lookup of [Identity]
 */
interface IdentityRepository {

  /**
   * Method for looking up an identity
   */
  suspend fun getIdentity(): Identity

  /**
   * Method for updating the stored identity
   */
  suspend fun updateIdentity(identity: Identity)

  /**
   * Method for deleting identity data
   */
  suspend fun deleteIdentity(): Boolean
}
