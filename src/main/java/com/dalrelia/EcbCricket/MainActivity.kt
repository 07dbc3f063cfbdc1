/*
 * Main screen host that, in onCreate, takes its dependencies from the app component, sets up the
 * Okta web auth client, and connects the MainActivityViewModel's navigation state and event flow
 * to handlers tied to this activity's lifecycle. Bottom navigation, back stack changes and five
 * content block actions are sent to helper listeners that hold this activity. The view model is
 * created lazily from the activity's ViewModelStore using viewModelFactory, so the factory must be
 * assigned before getViewModel is first called. A non-cancelable consent dialog is built on first
 * request, and the consent check runs only on a fresh launch.
 */
package com.dalrelia.EcbCricket

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import app.ui.utils.ViewUtils
import com.cysanix.ecb.App
import com.cysanix.ecb.common.CollapseLayoutCenteredTitleToolbar
import com.cysanix.tracker.core.Tracker
import com.okta.oidc.OIDCConfig
import com.okta.oidc.Okta
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import app.core.event.EventObserver
import shared.launcher.main.BackStackListener
import shared.launcher.main.EventCollector
import app.navigation2.NavigationHandler
import shared.launcher.main.NavigationItemReselectedListener
import shared.launcher.main.NavigationItemSelectedListener
import shared.launcher.main.ShowHandler
import app.BridgeUi
import app.EventHandlerRegistrar
import app.analytics.event.BlockAction
import app.alerts.AnalyticsTracker
import shared.modules.main.data.AuthStateStore
import shared.modules.main.data.LoggedIn
import app.alerts.OktaAuthRepository
import app.alerts.ProfileTab
import app.di.AppComponentImpl
import app.navigation.NavigationActivity
import ui.main.viewmodel.ErrorCallbackWrapper
import ui.main.viewmodel.ErrorLogFunction
import ui.main.viewmodel.MainActivityViewModel
import ui.main.viewmodel.MainViewModelFactory
import ui.main.viewmodel.ConsentResultListener
import app.tracking.event.Screen
import app.tracking.event.WebLink
import app.tracking.event.WebLinkEvent
import unnamed.ConsentChoiceListener
import unnamed.ContentOpener

class MainActivity : NavigationActivity() {

  lateinit var viewModelFactory: MainViewModelFactory
  /**
   * Built on first value read and stored in this activity's ViewModelStore, so the same instance
   * survives configuration changes; the factory is read only at that moment.
   */
  private val viewModelLazy: Lazy<MainActivityViewModel> = ViewModelLazy(
      MainActivityViewModel::class, ViewModelStoreSupplier(this), ::getViewModelFactoryOrThrow)
  lateinit var tracking: AnalyticsTracker
  lateinit var oktaHelper: OktaAuthRepository

  companion object {
    const val NO_REQUEST = 0
  }

  private val reviewManagerLazy = lazy { ReviewManagerFactory.create(this) }

  private val consentDialogLazy = lazy(ConsentDialogFactory(this))
  /**
   * The JVM name avoids a clash between this delegated property's getter and the explicit
   * getConsentDialog function.
   */
  @get:JvmName("consentDialogValue")
  private val consentDialog: AlertDialog by consentDialogLazy

  override fun onCreate(savedInstanceState: Bundle?) {
    ((this.application as App).getAppComponent() as AppComponentImpl).let {
      viewModelFactory = MainViewModelFactory(it.appConfigProvider.get(), it.preferencesStoreProvider.get(),
          it.eventTrackerProvider.get(), it.sessionStateProvider.get())
      tracking = it.eventTrackerWrapperProvider.get()
      oktaHelper = it.trackedViewModelProvider.get()
    }
    // These fields are filled before anything reads them; reading viewModelFactory, tracking or
    // oktaHelper earlier would throw UninitializedPropertyAccessException.
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_main)

    oktaHelper.let { okta ->
      val config = OIDCConfig.Builder()
          .clientId("YOUR_OKTA_CLIENT_ID")
          .discoveryUri(getString(R.string.okta_discovery_uri))
          .redirectUri(getString(R.string.okta_redirect_uri))
          .endSessionRedirectUri(getString(R.string.okta_end_session_uri))
          .scopes("openid", "profile", "offline_access", "email")
          .create()
      // The built client is stored on the repository, and this activity is then registered to
      // receive auth results.
      okta.client = Okta.WebAuthBuilder()
          .withConfig(config)
          .withContext(this)
          .browserMatchAll(true)
          .setRequireHardwareBackedKeyStore(false)
          .create()
      okta.registerResultCallback(this)
    }

    val viewModel = getViewModel()

    viewModel.state.observe(this, EventObserver(NavigationHandler(this)))

    val events = viewModel.eventFlow
    // Collection runs only while the activity is at least STARTED, stops on stop, restarts on
    // start, and ends with lifecycleScope when the activity is destroyed.
    events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
        .onEach(EventCollector(this))
        .launchIn(lifecycleScope)

    supportFragmentManager.addOnBackStackChangedListener(BackStackListener(this))

    val trayNavigation = findViewById<BottomNavigationView>(R.id.tray_navigation)!!
    trayNavigation.setOnNavigationItemSelectedListener(NavigationItemSelectedListener(this))
    trayNavigation.setOnNavigationItemReselectedListener(NavigationItemReselectedListener(this))

    val presenter = BridgeUi
    val toolbar = findViewById<CollapseLayoutCenteredTitleToolbar>(R.id.toolbar)
    setSupportActionBar(toolbar)
    // The up arrow stays hidden, but the indicator is preset so enabling home-as-up later shows
    // the left-arrow icon.
    supportActionBar?.let {
      it.setDisplayHomeAsUpEnabled(false)
      it.setHomeAsUpIndicator(R.drawable.ic_arrow_left)
    }

    // Each block action gets its own ContentOpener with a distinct index; the pairs are registered
    // right away by building and invoking an EventHandlerRegistrar per pair.
    val listeners = listOf(
        BlockAction.ARTICLE_NAVIGATION to ContentOpener(0, this),
        BlockAction.YOUTUBE_VIDEO_PLAYBACK to ContentOpener(1, this),
        BlockAction.BRIGHTCOVE_VIDEO_PLAYBACK to ContentOpener(2, this),
        BlockAction.POLL_LINK_NAVIGATION to ContentOpener(3, this),
        BlockAction.POLL_DIALOG_NAVIGATION to ContentOpener(4, this)
    )

    listeners.forEach { (event, handler) -> EventHandlerRegistrar({ handler(it) }, event)() }

    with(viewModel) {
      // The review manager is created here on first access; the resulting ReviewInfo goes to
      // ConsentResultListener with the view model, and failures go to ErrorLogFunction.
      reviewManagerLazy.value
          .requestReviewFlow()
          .addOnSuccessListener(ConsentResultListener(viewModel))
          .addOnFailureListener(ErrorCallbackWrapper(ErrorLogFunction))
    }

    // A null bundle means a fresh start rather than recreation, so the consent check does not
    // repeat after rotation or process restore.
    if (savedInstanceState == null) {
      getViewModel().checkForFdpConsent()
    }
  }

  override fun onResume() {
    super.onResume()

    val viewModel = this.getViewModel()
    // Checked on every resume, so returning to this activity while logged in always navigates to
    // ProfileTab.
    if (AuthStateStore.state.value is LoggedIn) {
      viewModel.navigate(ProfileTab)
    }
  }

  fun getConsentDialog(): AlertDialog {
    // The same dialog instance is returned each time, since it is built once by the lazy.
    return consentDialog
  }

  fun getViewModel(): MainActivityViewModel = viewModelLazy.value

  private fun getViewModelFactoryOrThrow() = viewModelFactory

  class ConsentDialogFactory(val context: MainActivity) : Function0<AlertDialog> {
    override fun invoke(): AlertDialog {
      // Back presses and outside taps cannot dismiss it; the neutral button has no listener, so it
      // only closes the dialog.
      val activity = context
      return MaterialAlertDialogBuilder(activity)
          .setCancelable(false)
          .setTitle(R.string.fdp_consent_popup_title)
          .setMessage(R.string.fdp_consent_popup_message)
          .setNegativeButton(R.string.fdp_consent_popup_negative_button,
              ConsentChoiceListener(0, this))
          .setPositiveButton(R.string.fdp_consent_popup_positive_button,
              ConsentChoiceListener(1, this))
          .setNeutralButton(R.string.fdp_consent_popup_neutral_button, null)
          .create()
          .apply {
            setOnShowListener(ShowHandler(this@ConsentDialogFactory))
          }
    }
  }

  fun trackEvent(url: String, name: String, screenName: String) {
    tracking.let {
      // The web link event is published to the shared bus before the URL opens, and name and
      // screenName become its Screen.
      Tracker.manager.publish(WebLinkEvent(WebLink(Screen(name, screenName), url)))
      ViewUtils.openUrl(this, url)
    }
  }

  class ViewModelStoreSupplier(val activity: ComponentActivity) : Function0<ViewModelStore> {
    /**
     * The store is read when the lazy asks for it, not when this supplier is constructed.
     */
    override fun invoke(): ViewModelStore = activity.viewModelStore
  }

}
