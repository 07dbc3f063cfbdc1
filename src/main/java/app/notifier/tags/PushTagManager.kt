package app.notifier.tags

import org.json.JSONObject

/**
 * Result callbacks are nullable so callers may ignore the outcome, but registerLegacyDeepLink
 * always needs a handler taking the link data.
 */
interface PushTagManager {
    /**
     * Call this method to set up the tagging system
     */
    fun setup(callback: (() -> Unit)?)

    /**
     * Adds a single key-value tag
     * @param tag The key
     * @param value The value
     */
    fun addTag(tag: String, value: String, callback: ((success: Boolean) -> Unit)?)

    /**
     * Adds multiple tags
     * @param tags The Map of type <String, String?>
     */
    fun addTags(tags: Map<String, String?>, callback: ((success: Boolean) -> Unit)?)

    /**
     * Clears all the tags
     */
    fun clearTags(callback: ((success: Boolean) -> Unit)?)

    /**
     * Registers a function to handle deep link paths
     * @param path the deep link path
     */
    fun registerLegacyDeepLink(path: String, callback: (linkData: JSONObject) -> Unit)
}
