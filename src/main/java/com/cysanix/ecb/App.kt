package com.cysanix.ecb

import android.app.Application
import app.alerts.AlertPreferences
import app.alerts.NavigationEvent
import app.alerts.NavigationEventBus
import app.di.AppComponent
import app.di.AppComponentImpl
import app.di.AppContextHolder
import app.di.FdpConfig
import app.di.FdpSetupParams
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.consent.FdpConsentManager
import io.reactivex.subjects.Subject

/**
 * The Application: builds the one component that every screen reads, under each of the names they use.
 */
open class App : Application() {

    lateinit var appComponent: AppComponent
        private set

    val component: AppComponent get() = appComponent
    val appComponentNew: AppComponent get() = appComponent

    fun appComponent(): AppComponent = appComponent

    @JvmName("appComponentOf")
    fun getAppComponent(): AppComponent = appComponent

    /** The cricket alert settings, in the component's preferences file. */
    val notificationPrefs: AlertPreferences by lazy { appComponent.settingsStore() }

    /** The navigation events that push deep links post to. */
    val events: Subject<NavigationEvent> get() = NavigationEventBus.events

    override fun onCreate() {
        super.onCreate()
        val fdpConfig = FdpConfig(getString(R.string.fdp_events_url), getString(R.string.fdp_widgets_url), FdpConsentManager.OptIn)
        appComponent = AppComponentImpl(AppContextHolder(this), FdpSetupParams(this, fdpConfig))
    }
}
