package com.pl.library.fdp.services.lifecycle

import androidx.lifecycle.LifecycleObserver

/**
 * Handles app lifecycle states and their observers
 */
interface LifecycleService {

  /**
   * Registers a lifecycle observer
   */
  fun registerLifecycleObserver(observer: LifecycleObserver)

  /**
   * Unregisters a lifecycle observer
   */
  fun unregisterLifecycleObserver(observer: LifecycleObserver)
}
