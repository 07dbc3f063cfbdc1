/*
 * Declares verbose, info and error logging calls, with error taking an optional Throwable, and one
 * shared tag.
 */
package com.pl.library.fdp.services.logging

/**
 * Handles logging various messages
 */
interface LoggingService {
  fun logV(message: String)
  fun logI(message: String)
  fun logE(message: String, error: Throwable?)

  companion object {
    const val TAG = "FanDataPlatform"
  }
}
