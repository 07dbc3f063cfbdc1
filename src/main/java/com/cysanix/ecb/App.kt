/*
 * The Application class. onCreate configures each library the app uses in a fixed order, then
 * builds the AppComponent that screens read. Base urls, ids and keys all come from string
 * resources, so a different server or account means changing resources, not code. Later steps
 * depend on earlier ones. The component must exist before the token, push and analytics steps that
 * cast and read it. The installation id is fetched before the Snowplow tracker and ICAnalytics
 * that take it.
 */
package com.cysanix.ecb

import android.app.Application
import app.AuthHandlerSetter
import app.BridgeUi
import app.bridge.service.BridgeServices
import app.brightcove.video.BrightcoveConfig
import app.brightcove.video.BrightcoveCredentials
import app.cricket.fixtures2.CricketViewModels
import app.image.picasso.ICPicassoAdapter
import app.imageloader.ImageLoaderFacade
import app.network.client.HttpClientHolder
import app.tracking.hub.TrackingHub
import com.cysanix.network.core.ICNetwork
import com.google.android.gms.cast.framework.CastContext
import com.cysanix.tracker.core.Tracker
import okhttp3.OkHttpClient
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
import lib.core.video.youtube.YouTubeVideoConfig
import app.notification.EnableAction
import app.notification.NotificationTagManager
import app.startup.NotificationSyncAction
import com.cysanix.notification.helper.onesignal.OneSignalHelper

/**
 * The Application: builds the one component that every screen reads, under each of the names they use.
 */
open class App : Application() {

    /**
     * Set once in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent
        private set

    /**
     * Aliases for callers that use other names; all of them return the same instance.
     */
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
        // Shared network, content, image and player services, each from its settings.
        ICNetwork.init(this)
        // The shared holder gets an OkHttpClient with the library's default settings.
        HttpClientHolder.client = OkHttpClient()
        CricketViewModels.init(this)
        // The four bridge services each get their own base url; the CMS one is reused for
        // BridgeUi.bridgeUrl below.
        BridgeServices.bridgeCmsServiceBaseUrl = getString(R.string.bridge_cms_base_url)
        BridgeServices.bridgeCampaignServiceBaseUrl = getString(R.string.bridge_campaign_base_url)
        BridgeServices.bridgePollServiceBaseUrl = getString(R.string.bridge_poll_base_url)
        BridgeServices.bridgeFontServiceBaseUrl = getString(R.string.bridge_font_base_url)
        // The directory where poll theme fonts are saved after download.
        BridgeServices.filesDir = filesDir
        // BridgeUi.config takes the client id string.
        BridgeUi.config = getString(R.string.bridge_client_id)
        BridgeUi.bridgeUrl = getString(R.string.bridge_cms_base_url)
        // The app name serves as both the user agent and the user-facing name.
        BridgeUi.userAgent = getString(R.string.app_name)
        BridgeUi.userFacingAppName = getString(R.string.app_name)
        BridgeUi.appUniversalDownloadLink = getString(R.string.app_universal_download_link)
        // Picasso keeps one instance per process, so the engine is made once.
        if (ImageLoaderFacade.imageLoader == null) ImageLoaderFacade.imageLoader = ICPicassoAdapter(this).createImageLoader()
        // Account id, policy key and analytics domain, in that order.
        BrightcoveConfig.credentials = BrightcoveCredentials(
            getString(R.string.brightcove_account_id), getString(R.string.brightcove_policy_key), getString(R.string.brightcove_analytics_domain)
        )
        // The key the YouTube player configuration uses.
        YouTubeVideoConfig.apiKey = getString(R.string.youtube_api_key)
        // Cast: CastContext starts from the cast plugin's options provider (manifest); without Play services' cast module it cannot, and cast stays off.
        BrightcoveConfig.initialized = runCatching { CastContext.getSharedInstance(this) }.isSuccess
        // The legacy article player (com.cysanix.video) looks its videos up with the same account.
        com.cysanix.video.brightcove.core.ICBrightcoveVideo.init(this, getString(R.string.brightcove_account_id))
        // Set before the component is built; the Snowplow tracker is added to this same manager
        // further down through trackAll.
        Tracker.trackingManager = TrackingHub()
        // Events url, widgets url and the OptIn consent manager; the logging config below reuses
        // all three.
        val fdpConfig = FdpConfig(getString(R.string.fdp_events_url), getString(R.string.fdp_widgets_url), FdpConsentManager.OptIn)
        // From here on appComponent is set, and the casts to AppComponentImpl below rely on this
        // concrete type.
        appComponent = AppComponentImpl(AppContextHolder(this), FdpSetupParams(this, fdpConfig))
        // Content requests carry the signed-in user's access token.
        val okta = (appComponent as AppComponentImpl).trackedViewModelProvider.get()
        // AuthHandlerSetter is built with a token supplier and invoked at once; a null token value
        // becomes an empty string.
        AuthHandlerSetter { okta.getAccessToken().map { it.value ?: "" } }()
        // Push: the OneSignal helper behind the tag manager; once it is set up and enabled, the stored cricket
        // alerts are synced to its tags and the legacy deep links ("polls", "news", "video") are registered.
        NotificationTagManager.sharedPrefs = (appComponent as AppComponentImpl).sharedPreferencesProvider.get()
        // The helper is built with the onesignal app id resource and must be assigned before setup
        // is called on it.
        NotificationTagManager.notificationHelper = OneSignalHelper(this, getString(R.string.onesignal_app_id))
        // sharedPrefs and notificationHelper are both assigned above before setup runs.
        NotificationTagManager.notificationHelper.setup(EnableAction(NotificationSyncAction(this)))
        // The tags' session counter follows the process's foreground and background stretches.
        com.cysanix.notification.tags.core.SessionHelper(NotificationTagManager.sharedPrefs)
        // The analytics hub hands the tracker bus to Snowplow (collector a setting), keyed to the platform's installation id.
        val fdpLogging = com.pl.library.fdp.config.FdpConfig(fdpConfig.eventsUrl, com.pl.library.fdp.core.FanDataPlatform.DEFAULT_SESSION_BACKGROUND_LIFETIME, 5L, com.pl.library.fdp.core.FanDataPlatform.DEFAULT_SYNC_RETRY_COUNT, false, false, fdpConfig.widgetsUrl, fdpConfig.consentManager.ordinal)
        // Snowplow keeps one tracker per process; a new start stops the previous one (if any) and replaces it.
        runCatching { com.snowplowanalytics.snowplow.tracker.Tracker.instance() }.getOrNull()?.pauseEventTracking()
        // Called whether or not instance() found a tracker.
        com.snowplowanalytics.snowplow.tracker.Tracker.close()
        // runBlocking makes onCreate wait here for the installation id, since the Snowplow tracker
        // and ICAnalytics below both take it.
        val installationId = kotlinx.coroutines.runBlocking { com.pl.library.fdp.installation.data.InstallationDataModule.provideInstallationRepo(this@App, fdpLogging).getInstallationId() }
        // The collector uri comes from resources, and the tracker is keyed to the installation id
        // just read.
        Tracker.trackingManager.trackAll(app.tracking.snowplow.SnowplowAnalyticsTracker(this, getString(R.string.snowplow_collector_uri), installationId = installationId))
        // Fanscore bearer tokens: the auth server and client id are settings, the language is the device's.
        app.auth.AuthConfig.appContext = this
        // AuthConfig's context, client id and language source are all set before its authManager
        // is read at the end of onCreate.
        app.auth.AuthConfig.clientId = getString(R.string.fanscore_auth_client_id)
        // Tokens are requested in the device's language.
        app.auth.AuthConfig.languageSource = app.auth.DeviceLanguageSource()
        // Promo-block analytics (ICAnalytics): the server, client id and credentials are settings; requests carry the signed-in user's token.
        val appVersion = packageManager.getPackageInfo(packageName, 0).versionName ?: ""
        // The app version falls back to an empty string when the package reports none. Arguments
        // run in this order: client id, installation id, version, dispatchers, false, base url,
        // then credentials. The token handler blocks until an access token arrives, and passes its
        // value, which may be null.
        com.cysanix.analytics.core.ICAnalytics.init(getString(R.string.ic_analytics_client_id), installationId, appVersion, app.core.CoroutineDispatchers(), false,
            getString(R.string.ic_analytics_base_url), com.cysanix.analytics.core.AnalyticsCredentials(getString(R.string.ic_analytics_api_key), getString(R.string.ic_analytics_realm)),
            authTokenHandler = { okta.getAccessToken().blockingGet().value })
        // Each Fanscore token's profile (its claims) goes to the trackers as the auth context.
        app.auth.AuthConfig.authManager.tokenStorage.tokenSubject.subscribe { app.startup.FanScoreAuthContextTracker(it) }
    }
}
