/*
 * Pairs a string key with an optional string value; the companion is empty.
 */
package app.notifier.deeplink

data class DeepLink(val key: String, val value: String?) {
    companion object {
    }
}
