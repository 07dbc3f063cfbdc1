/*
 * Hosts a single child fragment in a bottom sheet dialog, chosen by the ScreenType stored in its
 * arguments. The dialog routes back presses to the child back stack before closing. On show, it
 * hands sizing to a one-shot BottomSheetInsetsListener that makes the sheet fill the screen
 * between the system bars and expands it. Dismissing the sheet requests insets again so the
 * activity's views get a fresh insets pass.
 */
package app.alerts

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.formats.FormatPreferenceFragment
import app.preference.domesticteams.DomesticTeamsFragment
import app.preference.internationalteams.InternationalTeamsFragment
import com.dalrelia.EcbCricket.R

class ScreenSheetFragment : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0

        /**
         * The enum is stored under SCREEN_KEY as a Serializable, and onViewCreated reads it back
         * under the same key.
         */
        fun newInstance(screen: ScreenType): ScreenSheetFragment {
            return ScreenSheetFragment().apply {
                arguments = bundleOf("SCREEN_KEY" to screen)
            }
        }
    }

    enum class ScreenType {
        EDIT_DOMESTIC_TEAM_PREFS,
        EDIT_INTERNATIONAL_TEAM_PREFS,
        EDIT_FORMATS,
        LOGIN_PROMPT
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : BottomSheetDialog(requireContext(), theme) {
            override fun onBackPressed() {
                when {
                    // Back pops a child entry only while more than one is stacked; otherwise it
                    // falls through to the default, which closes the dialog.
                    childFragmentManager.backStackEntryCount > 1 -> {
                        childFragmentManager.popBackStack()
                    }

                    else -> {
                        super.onBackPressed()
                    }
                }
            }
        }.apply {
            setOnShowListener { dialog ->
                dialog as BottomSheetDialog
                // The show listener can fire after the fragment has detached, when requireActivity
                // and requireContext would throw.
                if (isAdded) {
                    val screenFlags = DEFAULT_FLAGS
                    val bottomSheet =
                        dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                    val sheetBehavior: BottomSheetBehavior<FrameLayout> =
                        BottomSheetBehavior.from(bottomSheet!!)
                    // This is the decor view's full measured height, system bars included, which
                    // is why the listener subtracts the top and bottom insets.
                    val screenHeight = requireActivity().window.decorView.measuredHeight

                    // Size the sheet once the system window insets are known
                    val decorView = requireActivity().window.decorView
                    decorView.setOnApplyWindowInsetsListener(
                        BottomSheetInsetsListener(
                            screenHeight,
                            bottomSheet,
                            sheetBehavior,
                            decorView
                        )
                    )
                    // Requesting insets forces a new dispatch so the listener runs now rather than
                    // waiting for the next insets change.
                    decorView.requestApplyInsets()

                    dialog.dismissWithAnimation = true
                }
            }

            // The window animation style is set when the dialog is created, before it is shown.
            window?.attributes?.windowAnimations = R.style.BottomSheetDialogWindowAnimations
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_container, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The insets listener consumed the insets, so another request lets the activity's views
        // receive them again.
        requireActivity().window.decorView.requestApplyInsets()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument, or one that is not a ScreenType, fails here with
        // IllegalArgumentException.
        val screen = arguments?.getSerializable("SCREEN_KEY") as? ScreenType
            ?: throw IllegalArgumentException("Required value was null.")

        val fragment = when (screen) {
            ScreenType.EDIT_DOMESTIC_TEAM_PREFS -> {
                DomesticTeamsFragment.Factory.newInstance(false)
            }

            ScreenType.EDIT_INTERNATIONAL_TEAM_PREFS -> {
                InternationalTeamsFragment.Factory.newInstance(false)
            }

            ScreenType.EDIT_FORMATS -> {
                FormatPreferenceFragment.newInstance(false)
            }

            ScreenType.LOGIN_PROMPT -> {
                LoginPromptFragment()
            }
        }

        // The first child is not added to the back stack, so back from it closes the sheet through
        // the else branch above.
        childFragmentManager.commit {
            replace(R.id.fragmentContainer, fragment)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
