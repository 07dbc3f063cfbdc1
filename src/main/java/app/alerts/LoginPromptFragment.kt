/*
 * Prompts the user to sign in. onCreate pulls dependencies from the application's component and
 * builds the view model factory. onViewCreated loads the prompt image and wires the back and
 * sign-in buttons. It also observes the view model's login events. Both the back button and a
 * successful authentication post RefreshState to the shared navigator. Sign-in itself is started
 * through oktaHelper.
 */
package app.alerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.core.event.EventObserver
import app.di.AppComponentImpl
import com.google.android.material.button.MaterialButton
import com.cysanix.ecb.App
import com.cysanix.network.core.ICNetwork
import com.dalrelia.EcbCricket.R

class LoginPromptFragment : Fragment() {

    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var viewModelFactory: HomeViewModelFactory
    lateinit var tracking: AnalyticsTracker
    lateinit var oktaHelper: OktaAuthRepository

    /**
     * The lazy delegate reads viewModelFactory on first access, so the factory must be assigned in
     * onCreate before viewModel is touched in onViewCreated.
     */
    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both casts throw ClassCastException if the application is not App or its component is
        // not AppComponentImpl.
        val appComponent = (requireActivity().application as App).appComponent as AppComponentImpl

        viewModelFactory = HomeViewModelFactory(
            appComponent.appConfigProvider.get(),
            appComponent.sessionStateProvider.get(),
            appComponent.trackedViewModelProvider.get()
        )

        tracking = appComponent.eventTrackerWrapperProvider.get()
        // The same provider also supplies the factory's third argument.
        oktaHelper = appComponent.trackedViewModelProvider.get()

        // The lateinit fields are assigned before super.onCreate, so they are set before anything
        // in the base lifecycle can run.
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_login_prompt, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The screen view is tracked on every resume, not just the first display.
        tracking.trackScreenView("Login Prompt", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ICNetwork.imageLoader
            .load(getString(R.string.login_prompt_bridge_image))
            .into(requireView().findViewById<ImageView>(R.id.image), null)

        requireView().findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            // Going back posts the same navigation state as a successful login.
            viewModel.navigator.post(RefreshState)
        }

        requireView().findViewById<MaterialButton>(R.id.sign_in_button).setOnClickListener {
            oktaHelper.signIn(requireActivity())
        }

        // Observing with viewLifecycleOwner ties the observer to the view, so it is removed when
        // the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                is LoginViewModel.LoginEvent.AuthenticatedEvent -> {
                    viewModel.navigator.post(RefreshState)
                }
            }
        })
    }
}
