/*
 * Shows one onboarding step's title: newInstance stores the step's ordinal in the arguments, and
 * onCreateView maps that ordinal back to a Step and sets its title on the inflated layout.
 */
package com.cysanix.ecb.ui.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dalrelia.EcbCricket.R

/**
 * A static page of the old two-page onboarding (missing from the tree; written from OnboardingActivity and
 * OnboardingActivityViewModel, which calls its Step OnboardingStaticScreen): shows the title of its step.
 */
class OnboardingScreen : Fragment() {

    /**
     * title is a string resource id; arguments hold ordinals, so reordering entries changes which
     * step a stored argument means.
     */
    enum class Step(val title: Int) { WELCOME(R.string.onboarding_welcome_title), NOTIFICATIONS(R.string.notifications_title) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_onboarding_screen, container, false).apply {
            // requireArguments throws when arguments are absent; a missing key reads as 0, i.e.
            // WELCOME.
            findViewById<TextView>(R.id.onboarding_screen_title).setText(Step.values()[requireArguments().getInt(STEP)].title)
        }

    companion object {
        private const val STEP = "step"

        fun newInstance(step: Step) = OnboardingScreen().apply { arguments = Bundle().apply { putInt(STEP, step.ordinal) } }
    }
}
