package com.pl.library.fdp.services.concurrency

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Provider for finding different dispatchers
 */
interface DispatcherProvider {

  /**
   * IO jobs should run on this
   */
  fun io(): CoroutineDispatcher

  /**
   * UI jobs should run on this
   */
  fun main(): CoroutineDispatcher

  /**
   * Unconstrained jobs can run on this
   */
  fun unconfined(): CoroutineDispatcher

  /**
   * Defaulted jobs can run on this
   */
  fun default_(): CoroutineDispatcher
}
