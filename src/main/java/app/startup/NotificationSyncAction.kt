/*
 * Saves the enabled cricket alert keys to the notifier store, then registers deep-link actions for
 * polls, news and video in that order, each with a result handler indexed 0, 1 and 2. Before each
 * registration it checks that the tag manager is initialised and throws otherwise.
 */
package app.startup

import app.notification.NotificationTagManager
import app.notification.RegisterDeepLinkAction
import app.notifier.errors.NotInitializedException
import app.notifier.sports.storage.NotifierStore
import com.cysanix.ecb.App
import unnamed.JsonResultHandler

class NotificationSyncAction(@JvmField val app: App) : () -> Unit {
  override fun invoke() {
    // Only alerts whose stored flag is true are kept.
    NotifierStore.saveAlerts(cricketAlerts = app.notificationPrefs.loadAlerts().filter { it.value }.keys.toList())
    val pollsAction = RegisterDeepLinkAction("polls", JsonResultHandler(0, this))
    // The alerts have already been saved by the time this throws.
    if (!NotificationTagManager.isInitialized) {
      throw NotInitializedException()
    }
    pollsAction.invoke()
    val newsAction = RegisterDeepLinkAction("news", JsonResultHandler(1, this))
    if (!NotificationTagManager.isInitialized) {
      throw NotInitializedException()
    }
    newsAction.invoke()
    val videoAction = RegisterDeepLinkAction("video", JsonResultHandler(2, this))
    if (!NotificationTagManager.isInitialized) {
      throw NotInitializedException()
    }
    videoAction.invoke()
  }
}
