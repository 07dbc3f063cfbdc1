/*
 * Starts the OneSignal SDK for the given app id and turns SDK callbacks into app behaviour. When a
 * notification is opened, it publishes a tracking event and then routes the notification to a
 * deep-link action registered by key. A subscription observer passes each new OneSignal user id to
 * the single user-changed callback, and for non-null ids sends the device id as a tag and adds a
 * tracking context. Deep-link actions must be registered before a notification is opened, or that
 * open does nothing. The tag methods wrap the SDK's asynchronous tag calls and report the outcome
 * as a Boolean callback.
 */
package com.cysanix.notification.helper.onesignal

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.notification.NotificationTagManager
import app.notifier.deeplink.DeepLink
import app.notifier.tags.PushTagManager
import app.tracking.event.Notification
import app.tracking.event.NotificationEvent
import com.cysanix.tracker.core.Tracker
import com.dalrelia.EcbCricket.R
import com.onesignal.OSSubscriptionObserver
import com.onesignal.OneSignal
import device.core.DeviceIdStore
import org.json.JSONObject
import java.util.ConcurrentModificationException

class OneSignalHelper(appContext: Context, appId: String) : PushTagManager {

    /**
     * Resource string used as the schema of the tracking context that trackData adds.
     */
    private val trackingProviderSchema = appContext.getString(R.string.ic_notification__tracking_provider_schema)
    /**
     * Holds a single callback, so each call to addOnUserChangedCallback replaces the previous one.
     */
    private var onUserChangedCallback: ((String?) -> Unit)? = null
    /**
     * Keyed by the value of the legacy deep-link field; registering the same key again replaces
     * the action.
     */
    private val legacyDeepLinks = mutableMapOf<String, ((JSONObject) -> Unit)>()
    /**
     * Keyed by DeepLink.key, which is what the open handler looks up.
     */
    private val deepLinks = mutableMapOf<String, ((DeepLink) -> Unit)>()

    /**
     * Loaded once at construction and resent as a tag on every trackData call.
     */
    private val deviceId = DeviceIdStore.load(appContext.filesDir)

    // Held here because the observable only keeps a weak reference to it
    private var subscriptionObserver: OSSubscriptionObserver

    init {
        OneSignal.initWithContext(appContext)
        OneSignal.setAppId(appId)
        // The tracking event is published before any deep-link routing, so every open is tracked
        // even if no handler matches.
        OneSignal.setNotificationOpenedHandler { result ->
            val notification = result.notification
            Tracker.manager.publish(NotificationEvent(Notification(
                notification.notificationId,
                notification.title ?: "",
                notification.body ?: "",
                notification.launchURL
            )))

            // Handle deeplink
            val deepLink = notification.additionalData?.optString("deepLink")?.takeIf { it.isNotEmpty() }
            val deepLinkTag = NotificationTagManager.deeplinkIdentifier
            // The let chain gives null when no action is registered for the key, because the safe
            // invoke returns null, so the legacy branch below also runs in that case.
            deepLink?.let {
                val instance = it.trim().removePrefix("$deepLinkTag://")
                val splitInstance = instance.split("/")
                splitInstance.firstOrNull()?.let { pageName ->
                    val data = splitInstance.getOrNull(1)
                    val deepLinkToHandle = DeepLink(pageName, data)
                    deepLinks[deepLinkToHandle.key]?.invoke(deepLinkToHandle)
                }
            } ?: kotlin.run {
                // Legacy Support
                notification.additionalData?.optString(NotificationTagManager.legacyDeeplinkKey)?.let {
                    // The handlers post navigation events, which the screens take on the main thread.
                    Handler(Looper.getMainLooper()).post { legacyDeepLinks[it]?.invoke(notification.additionalData) }
                }
            }
        }
        // Fires on every subscription change; the callback also receives a null id, but tracking
        // runs only for a non-null one.
        val observer = OSSubscriptionObserver { changes ->
            onUserChangedCallback?.invoke(changes.to.userId)
            changes.to.userId?.also { oneSignalId -> trackData(oneSignalId) }
        }
        // Register the observer; the SDK only keeps a weak reference to it
        OneSignal.addSubscriptionObserver(observer)
        subscriptionObserver = observer
        // Track right away if the device already has a OneSignal id
        OneSignal.getDeviceState()?.userId?.also { oneSignalId -> trackData(oneSignalId) }
    }

    /**
     * Runs at init when an id already exists and again on each observer change that carries an id,
     * so the tag and the context can be sent more than once.
     */
    private fun trackData(oneSignalId: String) {
        addTag("belralin_device_uuid", deviceId, null)

        // A ConcurrentModificationException from addContext is only logged, so neither init nor
        // the observer fails; by then the tag has already been sent.
        try {
            Tracker.trackingManager.addContext(
                trackingProviderSchema,
                mapOf(
                    "provider" to "onesignal",
                    "providerId" to oneSignalId
                )
            )
        } catch (e: ConcurrentModificationException) {
            timber.log.Timber.e(e)
        }
    }

    fun addOnUserChangedCallback(callback: (String?) -> Unit) {
        // The callback is called at once with the current id, which can be null, and is then kept
        // for later changes.
        callback.invoke(OneSignal.getDeviceState()?.userId)
        this.onUserChangedCallback = callback
    }

    override fun setup(onInitialisedCallback: (() -> Unit)?) {
        // The SDK is already initialised in init, so setup only calls the callback straight away.
        onInitialisedCallback?.invoke()
    }

    override fun addTag(key: String, value: String, successCallback: ((Boolean) -> Unit)?) {
        addTags(mapOf(key to value), successCallback)
    }

    /**
     * A null value is sent as "true": {a to null, b to "x"} becomes {"a":"true","b":"x"}. The
     * callback gets true on success, or false on failure, with the error message logged.
     */
    override fun addTags(tags: Map<String, String?>, successCallback: ((Boolean) -> Unit)?) {
        val jsonObjectTags = JSONObject()

        for ((key, value) in tags) {
            jsonObjectTags.put(key, value ?: "true")
        }

        // Send tags to be updated in OneSignal
        OneSignal.sendTags(jsonObjectTags, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.also { timber.log.Timber.e(it) }
            }
        })
    }

    override fun clearTags(successCallback: ((Boolean) -> Unit)?) {
        // Clears all tags in two asynchronous steps: it fetches the current tags, then deletes
        // their keys, and the callback receives the result of the delete.
        OneSignal.getTags(object : OneSignal.OSGetTagsHandler {
            override fun tagsAvailable(tags: JSONObject?) {
                // For an empty or null tag set, names() gives null: nothing to clear, so it succeeds.
                tags?.names()?.also { keys ->
                    val values =
                        IntRange(0, keys.length() - 1).mapNotNull { keys.get(it) as? String }
                    // Names that are not strings are dropped; names [a, b] give the range 0..1 and
                    // delete [a, b].
                    removeTags(values, successCallback)
                } ?: successCallback?.invoke(true)
            }
        })
    }


    /**
     * NOTIFICATION UTILS
     **/

    fun isSubscribed(): Boolean {
        // Reports false when the SDK has no device state yet.
        return OneSignal.getDeviceState()?.isSubscribed ?: false
    }

    fun disableNotifications() {
        // Passing true turns push off for this device; enableNotifications passes false to turn it
        // back on.
        OneSignal.disablePush(true)
    }

    fun enableNotifications() {
        OneSignal.disablePush(false)
    }

    fun registerDeepLink(key: String, action: (DeepLink) -> Unit) {
        deepLinks[key] = action
    }

    override fun registerLegacyDeepLink(key: String, action: ((JSONObject) -> Unit)) {
        legacyDeepLinks[key] = action
    }

    /***
     * TAG OPERATIONS
     */

    fun removeTag(tag: String, successCallback: ((Boolean) -> Unit)?) {
        val tagsCallback = object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.also { timber.log.Timber.e(it) }
            }
        }

        // A single tag is wrapped in a list and reported with the same true/false callback as
        // removeTags.
        OneSignal.deleteTags(arrayListOf(tag), tagsCallback)
    }

    fun removeTags(tags: List<String>, successCallback: ((Boolean) -> Unit)?) {
        OneSignal.deleteTags(tags, object : OneSignal.ChangeTagsUpdateHandler {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.SendTagsError?) {
                successCallback?.invoke(false)
                error?.message?.also { timber.log.Timber.e(it) }
            }

        })
    }
}
