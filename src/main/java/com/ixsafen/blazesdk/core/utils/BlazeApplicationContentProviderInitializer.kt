/*
 * Runs once at app startup through androidx.startup: it takes the Application from the context,
 * gives it to BlazeSDK, and points AppPrefs at a prod or UAT preferences file. It then fills
 * AnalyticsConfig with package, version and device type before setup, sends an app launch event
 * and registers the activity and process lifecycle observers. Errors go to
 * BlazeSDK.globalThrowableCatcher rather than out of create.
 */
package com.ixsafen.blazesdk.core.utils

import android.app.Application
import android.content.Context

import androidx.lifecycle.ProcessLifecycleOwner

import com.ixsafen.blazesdk.BlazeSDK
import com.ixsafen.blazesdk.core.analytics.enums.DeviceType
import com.ixsafen.blazesdk.core.analytics.enums.EventActionName
import com.ixsafen.blazesdk.core.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.core.analytics.models.AnalyticsEvent

import prefs.AppPrefs

import extensions.isTablet

import androidx.startup.Initializer

import compat.HashUtils

import tracking.AnalyticsConfig

import eventfactory.create

import coroutines.launchSafely

import observers.BlazeApplicationObserver

import processobservers.BlazeAppLifeCycleObserver

/**
 * Startup initializer that sets up the Blaze SDK when the application starts.
 */
internal class BlazeApplicationContentProviderInitializer: Initializer<Any> {
    /**
     * No dependencies on other initializers.
     */
    override fun dependencies(): MutableList<Class<out Initializer<*>>> = ArrayList()

    /**
     *  - Stores the application and sets up the shared preferences.
     *  - Sets up analytics and reports the app launch.
     *  - Registers the activity and process lifecycle observers.
     */
    override fun create(context: Context): Any {
        try {
            // If the application context is not an Application, every step below is skipped and
            // create just returns Unit.
            val safeApp = context.applicationContext as? Application
            safeApp?.let { app ->
                BlazeSDK.setApplication(app)
                // This has its own try so that a preferences failure is reported while analytics
                // and the observers are still set up.
                try {
                    AppPrefs.context = app
                    val prefsName = if (BlazeSDK.isProd()) {
                        "blaze_shared_preferences"
                    } else {
                        "blaze_uat_shared_preferences"
                    }
                    // This reads back the AppPrefs.context assigned just above, so that assignment
                    // must come first; mode 0 is Context.MODE_PRIVATE.
                    AppPrefs.sharedPreferences = AppPrefs.context?.getSharedPreferences(prefsName, 0)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher(e, null)
                }

                // Initialize analytics
                val packageManager = app.packageManager
                // If the package lookup returns null, the package name and version name in
                // AnalyticsConfig keep their earlier values.
                HashUtils.getPackageInfoCompat(packageManager, app.packageName, 0)
                    ?.let { info ->
                        AnalyticsConfig.packageName = info.applicationInfo?.packageName
                        AnalyticsConfig.versionName = info.versionName
                    }
                val deviceType = if (app.isTablet()) {
                    DeviceType.TABLET
                } else {
                    DeviceType.PHONE
                }
                AnalyticsConfig.deviceType = deviceType.value
                // Setup runs only after package, version and device type have been assigned.
                AnalyticsConfig.setup()

                val event = AnalyticsEvent.create(
                    EventActionName.APP_LAUNCH,
                    EventCategoryType.WIDGET
                )
                // The event is built synchronously, but tracking runs inside launchSafely.
                BlazeSDK.launchSafely {
                    AnalyticsConfig.trackEvent(event)
                }

                app.registerActivityLifecycleCallbacks(
                    BlazeApplicationObserver
                )
                ProcessLifecycleOwner.get().lifecycle.addObserver(
                    BlazeAppLifeCycleObserver
                )
            }
        } catch (e: Exception) {
            // This catches Exception only, unlike the inner Throwable catch, so Errors outside the
            // preferences block are not routed here.
            BlazeSDK.globalThrowableCatcher(e, null)
        }
        return Unit
    }
}
