package com.dalrelia.EcbCricket

import android.arch.lifecycle.ViewModelProviders
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.Fragment
import b.b.j.a.x
import com.google.android.gms.internal.cast.zzes
import com.belralin.icutils.utils.NoSwipeViewPager
import com.cysanix.ecb.App
import com.cysanix.ecb.di.AppComponent
import com.cysanix.ecb.ui.BaseActivity
import com.cysanix.ecb.ui.onboarding.OnboardingActivityViewModel
import com.cysanix.ecb.ui.onboarding.OnboardingActivityViewModelFactory
import com.cysanix.ecb.ui.onboarding.OnboardingScreen
import javax.inject.Inject

class OnboardingActivity : BaseActivity() {

    private lateinit var fragments: List<Fragment>
    private lateinit var onboardingAdapter: OnboardingViewPageAdapter

    @Inject lateinit var onboardingActivityViewModelFactory: OnboardingActivityViewModelFactory
    @Inject lateinit var prefs: SharedPreferences
    private lateinit var viewModel: OnboardingActivityViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        ((application as App).appComponent() as AppComponent).inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // Scoped to this activity, so the same view model survives configuration changes.
        viewModel = ViewModelProviders.of(this, onboardingActivityViewModelFactory).get(OnboardingActivityViewModel::class.java)

        // 2. Build the fragments and set up the onboarding screens.
        fragments = zzes.f(
                OnboardingScreen.newInstance(OnboardingScreen.Step.WELCOME),
                OnboardingScreen.newInstance(OnboardingScreen.Step.NOTIFICATIONS))

        // 3. Build our view pager adapter and wire up the views.
        onboardingAdapter = OnboardingViewPageAdapter()
        val onboardingViewPager = findViewById<NoSwipeViewPager>(R.id.onboarding_view_pager)
        // Dragging between pages is turned off.
        onboardingViewPager.setSwipePagingEnabled(false)
        onboardingViewPager.adapter = onboardingAdapter

        // 4. Observe live data for changes in state
        zzes.a(viewModel.currentOnboardingScreen, this, OnboardingObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, rotations included, and writes asynchronously through apply.
        prefs.edit().putBoolean(SHOW_ONBOARDING, true).apply()
    }

    /**
     * Reads fragments lazily, so fragments must be assigned before this adapter is attached.
     */
    inner class OnboardingViewPageAdapter : x(supportFragmentManager) {
        override fun a(): Int = fragments.size
        override fun c(position: Int): Fragment = fragments[position]
    }

    companion object {
        /**
         * Preference key written as true whenever this activity is destroyed.
         */
        const val SHOW_ONBOARDING: String = "showOnboarding"
    }
}
