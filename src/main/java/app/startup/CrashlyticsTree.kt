/*
 * Timber tree that forwards every non-verbose message to Crashlytics as a log line, dropping the
 * tag, and records any attached throwable as a non-fatal exception.
 */
package app.startup

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
  override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
    if (priority == Log.VERBOSE) {
      return
    }

    FirebaseCrashlytics.getInstance().apply {
      log(message)
      if (t != null) {
        recordException(t)
      }
    }
  }
}
