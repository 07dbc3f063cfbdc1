/*
 * Shows onboarding as a full-height bottom sheet whose screens are swapped inside a child fragment
 * container. The view model relays navigation actions from the app-wide event bus, and the
 * observer in onViewCreated maps each one to a child screen change or to dismissal. Back presses
 * pop child screens until one is left, then close the sheet. Any dismissal marks onboarding
 * finished and posts ErrorState back to the bus.
 */
package app.navigation.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.alerts.ContentState
import app.alerts.ErrorState
import app.alerts.HomeTab
import app.alerts.OfflineState
import app.alerts.RetryAction
import app.alerts.SkipConsentAction
import app.alerts.StandingsTab
import app.core.event.EventObserver
import app.di.AppComponentImpl
import app.formats.FormatPreferenceFragment
import app.preference.domesticteams.DomesticTeamsFragment
import app.preference.internationalteams.InternationalTeamsFragment
import app.onboarding.welcome.WelcomeFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cysanix.ecb.App
import com.dalrelia.EcbCricket.R

class BottomSheetContainerFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onAttach; the lazy viewModel below must not be read before then or this lateinit
     * access throws.
     */
    private lateinit var viewModelFactory: NavigationViewModelFactory
    private val viewModel: NavigationViewModel by viewModels { viewModelFactory }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val bottomSheetDialog = object: BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                // With more than one child entry a screen is popped; on the first screen the
                // default handling closes the sheet.
                if (childFragmentManager.backStackEntryCount > 1) {
                    childFragmentManager.popBackStack()
                } else {
                    super.onBackPressed()
                }
            }
        }

        val ansListener = DialogInterface.OnShowListener { dialogInterface ->
            val dialog = dialogInterface as BottomSheetDialog

            // The show listener can run after the fragment is detached, when requireActivity would
            // throw, so sizing is skipped then.
            if (isAdded) {
                val bottomSheet: FrameLayout =
                    dialog.findViewById(R.id.design_bottom_sheet)!!
                val behavior: BottomSheetBehavior<FrameLayout> =
                    BottomSheetBehavior.from(bottomSheet)

                with(requireActivity().window.decorView) {
                    // Read once when the dialog shows; the inset listener reuses this value rather
                    // than measuring again.
                    val windowHeight: Int = measuredHeight
                    // Stretch the sheet to the window height minus the system bars, once
                    val listener = View.OnApplyWindowInsetsListener { _ , insets: WindowInsets ->
                        val windowInsetTop = insets.systemWindowInsetTop
                        val windowInsetBottom = insets.systemWindowInsetBottom
                        // For example a 2000 px window with 80 px top and 120 px bottom insets
                        // gives an 1800 px sheet, used for both the layout height and the peek
                        // height.
                        val height = windowHeight - windowInsetTop - windowInsetBottom

                        with(bottomSheet.layoutParams as ViewGroup.LayoutParams) {
                            this.height = height

                            bottomSheet.layoutParams = this
                        }

                        behavior.peekHeight = height
                        behavior.state = BottomSheetBehavior.STATE_EXPANDED

                        // Removing itself means only the first inset pass after show resizes the
                        // sheet; later dispatches leave it alone.
                        setOnApplyWindowInsetsListener(null)

                        // Returning consumed system insets stops them from being passed further
                        // down the view tree.
                        return@OnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
                    }

                    setOnApplyWindowInsetsListener(listener)
                    // Forces an inset pass now, so the listener runs without waiting for some
                    // later layout change.
                    requestApplyInsets()
                }

                // Makes later dismiss calls slide the sheet away instead of closing it instantly.
                dialog.dismissWithAnimation = true
            }
        }

        bottomSheetDialog.setOnShowListener(ansListener)

        bottomSheetDialog.window?.run {
            attributes?.windowAnimations = R.style.BottomSheetDialogWindowAnimations
        }

        return bottomSheetDialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Requires the application to be App with an AppComponentImpl component; any other type
        // fails this cast.
        val appComponent = (requireActivity().application as App).appComponent as AppComponentImpl
        // appConfigProvider supplies the event bus argument and preferencesStoreProvider the
        // preferences store.
        viewModelFactory = NavigationViewModelFactory(
            appComponent.appConfigProvider.get(),
            appComponent.preferencesStoreProvider.get()
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_bottom_sheet_container, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including back and swipe, not only after ContentState.
        viewModel.prefsManager.setOnboardingFinished(true)
        viewModel.navigator.post(ErrorState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model seeds StandingsTab, so the first action observed shows the welcome
        // screen.
        viewModel.events.observe(viewLifecycleOwner, EventObserver { event ->
            when (event) {
                SkipConsentAction -> childFragmentManager.popBackStack()
                // Clears the child back stack and skips the slide animation, so the welcome screen
                // becomes the root entry.
                StandingsTab -> showFragment(WelcomeFragment(), true, animate = false)
                RetryAction -> showFragment(DomesticTeamsFragment.newInstance(true))
                HomeTab -> showFragment(InternationalTeamsFragment.newInstance(isOnboarding = true))
                OfflineState -> showFragment(FormatPreferenceFragment.newInstance(isOnboarding = true))
                ContentState -> dismiss()
            }
        })
    }

    companion object {
        /**
         * Declared as an extension so it reads childFragmentManager directly; with no flags set it
         * pushes the screen with a slide animation and a back-stack entry.
         */
        fun BottomSheetContainerFragment.showFragment(
            fragment: Fragment,
            clearBackStack: Boolean = false,
            popBeforeShow: Boolean = false,
            addToBackStack: Boolean = true,
            animate: Boolean = true
        ) {
            childFragmentManager.let { fm: FragmentManager ->
                val primaryNavigationFragment: Fragment? = fm.primaryNavigationFragment

                // Skips the transaction when the caller asks for a reset and the primary
                // navigation fragment already has the same class as the new one.
                if (primaryNavigationFragment != null && clearBackStack && primaryNavigationFragment::class == fragment::class) {
                    // do nothing
                } else {
                    with(fm.beginTransaction()) {
                        // The pop is queued before this transaction is committed, so it runs first
                        // and the replace lands on the shorter stack.
                        if (popBeforeShow) {
                            childFragmentManager.popBackStack()
                        }

                        if (animate) {
                            this.setCustomAnimations(
                                R.anim.enter_from_right,
                                R.anim.exit_to_left,
                                R.anim.enter_from_left,
                                R.anim.exit_to_right
                            )
                        }

                        replace(
                            R.id.fragmentContainer, fragment,
                            fragment::class.java.canonicalName
                        )

                        if (clearBackStack) {
                            // Clears every existing entry; with addToBackStack left true the new
                            // screen ends up as the only entry, which the dialog's back override
                            // then treats as the first screen.
                            for (i in 1..fm.backStackEntryCount) {
                                try {
                                    fm.popBackStack()
                                } catch (ise: IllegalStateException) {
                                    // noop
                                }
                            }
                        }

                        if (addToBackStack) {
                            addToBackStack(fragment::class.java.name)
                        }

                        this.show(fragment)

                        commit()
                    }
                }
            }
        }
    }
}
