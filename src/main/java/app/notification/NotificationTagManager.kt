package app.notification

import android.content.SharedPreferences
import app.notifier.errors.NotInitializedException
import app.notifier.tags.PushTagManager

object NotificationTagManager {

    lateinit var notificationHelper: PushTagManager
    var enabled = false
    var pendingDeepLink: String? = null
    var lastRegisteredTag: String? = null
    lateinit var sharedPrefs: SharedPreferences
    /** Deep-link scheme of "<id>://page/data" links and the key of legacy deep links in a push's data. */
    var deeplinkIdentifier: String? = null
    var legacyDeeplinkKey: String = "deepLinkLegacy"

    /** True once the push helper is set and enabled ([EnableAction]). */
    val isInitialized: Boolean
        get() = ::notificationHelper.isInitialized && enabled


    fun addTags(
        tags: Map<String, String?>,
        callback: ((Boolean) -> Unit)? = null,
        saveLocally: Boolean = true
    ) {
        if (saveLocally) {
            // Tags are stored as key:value entries joined by |, for example b:2|a:1.
            val oldTags = sharedPrefs.getString("app_tags", null)?.split("|")
                ?.map { tag -> tag.split(":").let { it[0] to it.getOrNull(1) } }?.toMap()
                ?.toMutableMap()
                ?: mutableMapOf()
            // New tags overwrite stored ones with the same key: stored {b=2} plus {a=1} saves
            // b:2|a:1.
            oldTags.putAll(tags)
            sharedPrefs.edit()
                .putString("app_tags", oldTags.map { "${it.key}:${it.value}" }.joinToString("|"))
                .apply()
        }
        // This runs after the local save, so the tags stay stored even when it throws.
        whenEnabled(AddTagsAction(tags, callback))
    }

    /**
     * Run the [block] if the notification helper is enabled, otherwise throw a
     * [NotInitializedException]
     */
    fun whenEnabled(block: () -> Unit) {
        if (enabled) {
            block()
        } else {
            throw NotInitializedException()
        }
    }

}
