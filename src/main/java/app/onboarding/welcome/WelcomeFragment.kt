/*
 * Shows the onboarding welcome screen. It loads a banner image, wires up the sign-in, continue and
 * skip buttons, and reacts to sign-in events from the view model. Dependencies come from the
 * application's component in onCreate, which runs before anything reads the lazily created view
 * model. Sign-in starts through the auth repository; the view model turns that repository's status
 * into one-shot events, and this fragment observes them to navigate or show a snackbar.
 */
package app.onboarding.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.alerts.AnalyticsTracker
import app.alerts.OktaAuthRepository
import app.core.event.EventObserver
import app.di.AppComponentImpl
import android.widget.Button
import android.widget.ImageView
import app.ui.utils.ViewUtils.showSnackbar
import com.cysanix.ecb.App
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R

class WelcomeFragment : Fragment() {
    lateinit var viewModelFactory: WelcomeViewModelFactory
    lateinit var tracking: AnalyticsTracker
    lateinit var oktaHelper: OktaAuthRepository

    /**
     * Created lazily on first access, so viewModelFactory must already be assigned; onCreate
     * assigns it before any code here touches viewModel.
     */
    val viewModel: WelcomeViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Requires the application to be App and its component to be AppComponentImpl; any other
        // type throws ClassCastException at this cast.
        val component = (requireActivity().application as App).appComponent as AppComponentImpl
        viewModelFactory = WelcomeViewModelFactory(
            component.appConfigProvider.get(),
            component.sessionStateProvider.get(),
            component.trackedViewModelProvider.get())
        tracking = component.eventTrackerWrapperProvider.get()
        oktaHelper = component.trackedViewModelProvider.get()
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_onboarding_welcome, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen from another activity or app is
        // reported as a new screen view.
        tracking.trackScreenView("Welcome", requireActivity(), sectionName = "onboarding")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ICNetwork.imageLoader.load(getString(R.string.onboarding_welcome_bridge_image)).into(view.findViewById<ImageView>(R.id.image), null)
        view.findViewById<Button>(R.id.sign_in_button).setOnClickListener {
            oktaHelper.signIn(requireActivity())
        }

        view.findViewById<Button>(R.id.continue_button).setOnClickListener {
            viewModel.navigateNext()
        }

        view.findViewById<Button>(R.id.skip_button).setOnClickListener {
            viewModel.navigateNext()
        }

        // Bound to viewLifecycleOwner, so the observer is removed with the view and attached again
        // when a new view is created.
        viewModel.state.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is WelcomeViewModel.SignInEvent.SignedIn -> {
                    viewModel.navigateNext()
                    tracking.trackEvent("auth", "sign_in", "", "", 0.0)
                }
                WelcomeViewModel.SignInEvent.LoginError -> {
                    showSnackbar(this, getString(R.string.okta_login_error), view, null, -1)
                }
                WelcomeViewModel.SignInEvent.BrowserLoginError -> {
                    showSnackbar(this, getString(R.string.okta_login_error_browser), view, null, -1)
                }
            }
        })
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
