/*
 * Gives the FDP tests a common start. reset nulls the library's cached singletons by reflection
 * and installs a new WorkManager. start builds an opt-in platform, count reads one integer from
 * the library's database, and waitUntil polls a condition while running the paused main looper.
 * Tests call reset before start, so each test begins with no cached objects.
 */
package com.pl.library.fdp

import android.app.Application
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.manager.FdpManager
import com.pl.library.fdp.config.ConfigModule
import com.pl.library.fdp.core.FanDataPlatform
import com.pl.library.fdp.core.consent.FdpConsentManager
import com.pl.library.fdp.events.data.EventsDataModule
import com.pl.library.fdp.identity.data.IdentityDataModule
import com.pl.library.fdp.installation.data.InstallationDataModule
import com.pl.library.fdp.services.SharedServicesModule
import com.pl.library.fdp.widgets.data.WidgetsDataModule
import java.lang.reflect.Modifier
import java.util.concurrent.Executors
import org.robolectric.Shadows.shadowOf

/** Shared set-up for the FDP tests: fresh library singletons, WorkManager, a started platform. */
object FdpTestSupport {

    val app: Application get() = RuntimeEnvironment.getApplication()

    /** The library keeps process-wide singletons; each test starts from none. */
    fun reset() {
        FdpManager.listeners.clear()
        for (holder in listOf(FdpManager::class.java, EventsDataModule::class.java, SharedServicesModule::class.java,
            ConfigModule::class.java, IdentityDataModule::class.java, InstallationDataModule::class.java, WidgetsDataModule::class.java)) {
            // Non-final fields are set with a null receiver, which works for static fields. Static
            // final fields are left alone, since reflection cannot set them.
            holder.declaredFields.filter { !Modifier.isFinal(it.modifiers) }.forEach { it.isAccessible = true; it.set(null, null) }
            // Instance fields of the Kotlin object are cleared on its INSTANCE. Primitive fields
            // are skipped, because storing null in them throws.
            holder.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
                val instance = holder.getDeclaredField("INSTANCE").get(null)
                field.isAccessible = true
                if (!field.type.isPrimitive) field.set(instance, null)
            }
        }
        newWorkManager()
    }

    /** WorkManager also keeps its instance per process; a test starts with a new one. */
    fun newWorkManager() {
        forgetWorkManager()
        // A single-thread executor for both work and tasks runs WorkManager's jobs one at a time.
        // The default process name is the app's package name.
        WorkManager.initialize(app, Configuration.Builder().setDefaultProcessName(app.packageName).setExecutor(Executors.newSingleThreadExecutor()).setTaskExecutor(Executors.newSingleThreadExecutor()).build())
    }

    /**
     * Clears the static instances WorkManagerImpl holds, because initialize throws when
     * WorkManager is already initialized.
     */
    fun forgetWorkManager() = listOf("sDelegatedInstance", "sDefaultInstance").forEach {
        WorkManagerImpl::class.java.getDeclaredField(it).apply { isAccessible = true }.set(null, null)
    }

    fun start(eventsUrl: String = "http://127.0.0.1:9/", widgetsUrl: String = "http://127.0.0.1:9/"): FanDataPlatform =
        FanDataPlatform.newSession()
            .setEventsURL(eventsUrl)
            .setWidgetsURL(widgetsUrl)
            .setConsentManager(FdpConsentManager.OptIn)
            .start(app)

    fun count(sql: String): Int =
        EventsDataModule.provideDatabase(app).openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    fun waitUntil(condition: () -> Boolean) {
        // Polls for at most 5000 ms. Each round runs the main looper's pending tasks, checks the
        // condition, then sleeps 20 ms, which gives roughly 250 checks before the AssertionError.
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("condition not met in 5 s")
    }
}
