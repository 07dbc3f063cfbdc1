/*
 * Sends any throwable it receives to Timber's error log.
 */
package app.preference.domesticteams

import timber.log.Timber

internal class CrashLogger : (Throwable) -> Unit {
  override fun invoke(error: Throwable) {
    Timber.e(error)
  }
}
