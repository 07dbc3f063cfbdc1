/*
 * Shows the menu screen. onCreate builds the view model from the application component, and
 * onViewCreated gives each fixed menu entry a MenuClickListener and observes two view model
 * streams. LoginErrorHandler turns login events into snackbars. MenuStateHandler redraws the
 * toolbar title and account entries from user details, and reads signInPending and tracking back
 * from this fragment.
 */
package app.cricket.ui.screens.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.observe
import app.di.AppComponentImpl
import app.help.model.HelpStateFactory
import app.help.model.LoginErrorHandler
import app.help.model.MenuStateHandler
import app.help.model.MenuViewModel
import unnamed.MenuClickListener
import app.alerts.AnalyticsTracker
import app.core.event.EventObserver
import app.ui.extensions.updateToolbar
import app.ui.utils.ViewUtils
import com.cysanix.ecb.App
import com.cysanix.ecb.ui.menu.MenuItemView
import com.dalrelia.EcbCricket.R
import javax.inject.Inject

class MenuFragment : Fragment() {

    /**
     * Assigned by hand in onCreate from the component's providers, and it must be set before the
     * ViewModelProvider call reads it.
     */
    @Inject
    lateinit var menuFragmentViewModelFactory: HelpStateFactory
    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance survives
     * configuration changes; reading it before onCreate throws.
     */
    lateinit var viewModel: MenuViewModel

    /**
     * Also read by MenuStateHandler to record the sign-in event, which can only happen after
     * onViewCreated and so after this is assigned.
     */
    @Inject
    lateinit var tracking: AnalyticsTracker

    /**
     * The component's providers are read before super.onCreate and before the factory is read below. The lateinit
     * fields throw if they are read earlier.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Both casts assume the application is App and its component is AppComponentImpl; if
        // either is not, this throws ClassCastException.
        val component = (requireActivity().application as App).appComponent as AppComponentImpl
        menuFragmentViewModelFactory = HelpStateFactory(component.appConfigProvider.get(), component.sessionStateProvider.get(), component.trackedViewModelProvider.get())
        tracking = component.eventTrackerWrapperProvider.get()
        super.onCreate(savedInstanceState)

        // On a recreated fragment the provider hands back the existing MenuViewModel and the
        // factory built above is not used.
        viewModel = ViewModelProvider(this, menuFragmentViewModelFactory).get(MenuViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so coming back to this screen from another one records a new
        // screen view.
        tracking.trackScreenView("More", requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // MenuStateHandler sets the real title each time user details are emitted.
        updateToolbar("")

        // Login events go through EventObserver to LoginErrorHandler; both observers are tied to
        // viewLifecycleOwner, so they stop with the view and are added again on the next
        // onViewCreated.
        viewModel.loginEvents.observe(viewLifecycleOwner, EventObserver(LoginErrorHandler(this, view)))

        // LiveData replays its latest value to a new observer, so a rebuilt view gets the current
        // account state at once.
        viewModel.userDetails.observe(viewLifecycleOwner, MenuStateHandler(this))

        requireView().findViewById<ImageView>(R.id.shape_view).apply {
            // Clips the image's drawing to the view's outline, such as a rounded background shape.
            clipToOutline = true
        }

        requireView().findViewById<MenuItemView>(R.id.menu_polls).apply {
            // Each entry gets its own index, from 0 for polls up to 8 for help, paired with this
            // fragment.
            setOnClickListener(MenuClickListener(0, this@MenuFragment))
            // Polls show only when the show_polls boolean resource is true, and without animation
            // since the screen is still being built.
            ViewUtils.setVisible(view = this, visible = resources.getBoolean(R.bool.show_polls),
                    shouldAnimate = false)
        }

        requireView().findViewById<MenuItemView>(R.id.menu_preferences).apply {
            setOnClickListener(MenuClickListener(1, this@MenuFragment))
        }

        requireView().findViewById<MenuItemView>(R.id.menu_tickets).apply {
            setOnClickListener(MenuClickListener(2, this@MenuFragment))
        }

        requireView().findViewById<ImageView>(R.id.menu_facebook).apply {
            setOnClickListener(MenuClickListener(3, this@MenuFragment))
        }

        requireView().findViewById<ImageView>(R.id.menu_twitter).apply {
            setOnClickListener(MenuClickListener(4, this@MenuFragment))
        }

        requireView().findViewById<ImageView>(R.id.menu_instagram).apply {
            setOnClickListener(MenuClickListener(5, this@MenuFragment))
        }

        requireView().findViewById<ImageView>(R.id.menu_youtube).apply {
            setOnClickListener(MenuClickListener(6, this@MenuFragment))
        }

        requireView().findViewById<MenuItemView>(R.id.menu_links).apply {
            setOnClickListener(MenuClickListener(7, this@MenuFragment))
        }

        requireView().findViewById<MenuItemView>(R.id.menu_help).apply {
            setOnClickListener(MenuClickListener(8, this@MenuFragment))
        }
    }

    /**
     * MenuStateHandler checks and clears this: when it is true and the user is logged in, one
     * sign-in event is tracked and the flag is reset.
     */
    @JvmField
    var signInPending = false

    companion object {
        const val INITIAL_VALUE = 0
    }
}
