/*
 * Invokable action that registers a legacy deep link with the push helper, passing the callback on
 * to receive a JSONObject.
 */
package app.notification

class RegisterDeepLinkAction(val link: String, val callback: (org.json.JSONObject) -> Unit) : () -> Unit {
    override fun invoke() {
        NotificationTagManager.notificationHelper.registerLegacyDeepLink(link, callback)
    }

}
