/*
 * Serves as a coroutine exception handler that sends any uncaught exception to the logging service
 * at error level.
 */
package com.pl.library.fdp.services

import com.pl.library.fdp.config.FdpConfig
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Logs fatal error causes
 */
internal class ErrorHandler(
  private val config: FdpConfig
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

  /**
   * A new logging service is built from config each time an exception arrives.
   */
  override fun handleException(context: CoroutineContext, exception: Throwable) =
    SharedServicesModule.provideLoggingService(config)
      .logE("Unhandled FDP error", exception)
}
