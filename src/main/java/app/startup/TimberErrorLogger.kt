/*
 * Error callback that logs any throwable at error level through Timber.
 */
package app.startup

import timber.log.Timber

object TimberErrorLogger : (Throwable) -> Unit {
  override fun invoke(e: Throwable) {
    Timber.e(e)
  }
}
