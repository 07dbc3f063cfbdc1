package com.cysanix.notification.helper.onesignal

import android.content.Context
import app.notification.NotificationTagManager
import app.notifier.deeplink.DeepLink
import app.notifier.tags.PushTagManager
import app.tracking.event.Notification
import app.tracking.event.NotificationEvent
import b.l.g2
import b.l.t1
import b.l.x2
import com.cysanix.tracker.core.Tracker
import com.onesignal.OSSubscriptionChangedInternalObserver
import com.onesignal.OSSubscriptionState
import com.onesignal.OneSignal
import device.core.DeviceIdStore
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.ConcurrentModificationException

class OneSignalHelper(appContext: Context, appId: String) : PushTagManager {

    private val trackingProviderSchema = appContext.getString(R.string.ic_notification__tracking_provider_schema)
    private var onUserChangedCallback: ((String?) -> Unit)? = null
    private val legacyDeepLinks = mutableMapOf<String, ((JSONObject?) -> Unit)>()
    private val deepLinks = mutableMapOf<String, ((DeepLink) -> Unit)>()

    private val deviceId = DeviceIdStore.load(appContext.filesDir)

    // Held here because the observable only keeps a weak reference to it
    private var subscriptionObserver: x2

    init {
        OneSignal.F(appContext)
        OneSignal.V(appId)
        OneSignal.n = OneSignal.OSNotificationOpenedHandler { result ->
            val notification = result.c
            Tracker.manager.publish(NotificationEvent(Notification(
                notification.notificationId,
                notification.g ?: "",
                notification.h ?: "",
                notification.n
            )))

            // Handle deeplink
            val deepLink = notification.i?.optString("deepLink")
            val deepLinkTag = NotificationTagManager.deeplinkIdentifier
            deepLink?.let {
                val instance = it.trim().removePrefix("$deepLinkTag://")
                val splitInstance = instance.split("/")
                splitInstance.firstOrNull()?.let { pageName ->
                    val data = splitInstance.getOrNull(1)
                    val deepLinkToHandle = DeepLink(pageName, data)
                    // Links whose key has no registered action are ignored.
                    deepLinks[deepLinkToHandle.key]?.invoke(deepLinkToHandle)
                }
            } ?: kotlin.run {
                // Legacy Support
                notification.i?.optString(NotificationTagManager.legacyDeeplinkKey)?.let {
                    legacyDeepLinks[it]?.invoke(notification.i)
                }
            }
        }
        if (OneSignal.o_3) {
            OneSignal.k()
        }
        val observer = x2 { changes ->
            onUserChangedCallback?.invoke(changes.to.f)
            changes.to.f?.also { oneSignalId -> trackData(oneSignalId) }
        }
        // Register the observer and notify it at once if the state differs from the last known one
        if (OneSignal.b_5 == null) {
            (OneSignal.u as t1).b("OneSignal.initWithContext has not been called. Could not add subscription observer")
        } else {
            if (OneSignal.c0 == null) {
                OneSignal.c0 = g2("onOSSubscriptionChanged", true)
            }
            // Only a weak reference goes in, so the observer must also be stored in
            // subscriptionObserver below.
            OneSignal.c0.b_5.add(WeakReference(observer))
            val currentState = OneSignal.q(OneSignal.b_5)
            val lastState = if (OneSignal.b_5 == null) {
                null
            } else {
                if (OneSignal.b0 == null) {
                    OneSignal.b0 = OSSubscriptionState(true, false)
                }
                OneSignal.b0
            }
            // lastState cannot be null here because b_5 was checked above and b0 is created if
            // missing. Null text fields count as empty strings.
            val unchanged = currentState.i == lastState!!.i &&
                (currentState.f ?: "") == (lastState.f ?: "") &&
                (currentState.g ?: "") == (lastState.g ?: "") &&
                currentState.h == lastState.h
            if (!unchanged) {
                OSSubscriptionChangedInternalObserver.a(OneSignal.q(OneSignal.b_5))
            }
        }
        subscriptionObserver = observer
        // Track right away if the device already has a OneSignal id
        OneSignal.r()?.b?.also { oneSignalId -> trackData(oneSignalId) }
    }

    /**
     * This runs for every id received, so the device uuid tag is sent again each time.
     */
    private fun trackData(oneSignalId: String) {
        addTag("belralin_device_uuid", deviceId, null)

        try {
            Tracker.trackingManager.track(
                trackingProviderSchema,
                mapOf(
                    "provider" to "onesignal",
                    "providerId" to oneSignalId
                )
            )
        } catch (e: ConcurrentModificationException) {
            // The exception is logged and not rethrown, so subscription handling continues.
            g0.a.a.d.c(e)
        }
    }

    fun addOnUserChangedCallback(callback: (String?) -> Unit) {
        // The callback fires at once with the current id, which may be null, and then replaces any
        // earlier callback.
        callback.invoke(OneSignal.r()?.b)
        this.onUserChangedCallback = callback
    }

    override fun setup(onInitialisedCallback: (() -> Unit)?) {
        // The callback fires at once without waiting for anything.
        onInitialisedCallback?.invoke()
    }

    override fun addTag(key: String, value: String?, successCallback: ((Boolean) -> Unit)?) {
        addTags(mapOf(key to value), successCallback)
    }

    override fun addTags(tags: Map<String, String?>, successCallback: ((Boolean) -> Unit)?) {
        val jsonObjectTags = JSONObject()

        for ((key, value) in tags) {
            // A null value is sent as "true", so addTag("vip", null) sends {"vip":"true"}.
            jsonObjectTags.put(key, value ?: "true")
        }

        // Send tags to be updated in OneSignal
        OneSignal.U(jsonObjectTags, object : OneSignal.p {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.z_2?) {
                // The callback receives false before the error text is logged.
                successCallback?.invoke(false)
                error?.a?.also { g0.a.a.d.b(it) }
            }
        })
    }

    override fun clearTags(successCallback: ((Boolean) -> Unit)?) {
        OneSignal.y(object : OneSignal.s {
            override fun tagsAvailable(tags: JSONObject?) {
                // For an empty or null tag set, names() gives null and successCallback is never
                // called.
                tags?.names()?.also { keys ->
                    val values =
                        IntRange(0, keys.length() - 1).mapNotNull { keys.get(it) as? String }
                    removeTags(values, successCallback)
                }
            }
        })
    }


    /**
     * NOTIFICATION UTILS
     **/

    fun isSubscribed(): Boolean {
        return OneSignal.r()?.a ?: false
    }

    fun disableNotifications() {
        OneSignal.i(true)
    }

    fun enableNotifications() {
        OneSignal.i(false)
    }

    fun registerDeepLink(key: String, action: (DeepLink) -> Unit) {
        // A second registration under the same key replaces the first.
        deepLinks[key] = action
    }

    override fun registerLegacyDeepLink(key: String, action: ((JSONObject?) -> Unit)) {
        legacyDeepLinks[key] = action
    }

    /***
     * TAG OPERATIONS
     */

    fun removeTag(tag: String, successCallback: ((Boolean) -> Unit)?) {
        val tagsCallback = object : OneSignal.p {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.z_2?) {
                successCallback?.invoke(false)
                error?.a?.also { g0.a.a.d.b(it) }
            }
        }

        // Skipped when OneSignal rejects the deleteTag() call
        if (!OneSignal.Y("deleteTag()")) {
            OneSignal.h(arrayListOf(tag), tagsCallback)
        }
    }

    fun removeTags(tags: List<String>, successCallback: ((Boolean) -> Unit)?) {
        // This call has no deleteTag() check, unlike removeTag.
        OneSignal.h(tags, object : OneSignal.p {
            override fun onSuccess(response: JSONObject?) {
                successCallback?.invoke(true)
            }

            override fun onFailure(error: OneSignal.z_2?) {
                successCallback?.invoke(false)
                error?.a?.also { g0.a.a.d.b(it) }
            }

        })
    }
}
