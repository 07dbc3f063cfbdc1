/*
 * Hosts a two-page onboarding flow in a pager that the user can't swipe. Page changes come from
 * the view model's current-screen live data through an OnboardingObserver. Dependencies are taken
 * from the application component before super.onCreate. The view model, fragments, adapter and
 * observer are then wired up in that order. On destroy, true is written under the SHOW_ONBOARDING
 * key.
 */
package com.dalrelia.EcbCricket

import androidx.lifecycle.ViewModelProvider
import android.content.SharedPreferences
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import com.belralin.icutils.utils.NoSwipeViewPager
import com.cysanix.ecb.App
import app.di.AppComponentImpl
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
        ((application as App).appComponent() as AppComponentImpl).let {
            onboardingActivityViewModelFactory = OnboardingActivityViewModelFactory(it.appConfigProvider.get())
            prefs = it.sharedPreferencesProvider.get()
        }
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)

        // The factory has to be set before this line, and ViewModelProvider returns the existing
        // instance after a configuration change.
        viewModel = ViewModelProvider(this, onboardingActivityViewModelFactory).get(OnboardingActivityViewModel::class.java)

        // 2. Build the fragments and set up the onboarding screens.
        fragments = listOf(
                OnboardingScreen.newInstance(OnboardingScreen.Step.WELCOME),
                OnboardingScreen.newInstance(OnboardingScreen.Step.NOTIFICATIONS))

        // 3. Build our view pager adapter and wire up the views.
        onboardingAdapter = OnboardingViewPageAdapter()
        val onboardingViewPager = findViewById<NoSwipeViewPager>(R.id.onboarding_view_pager)
        onboardingViewPager.setSwipePagingEnabled(false)
        onboardingViewPager.adapter = onboardingAdapter

        // 4. Observe live data for changes in state
        viewModel.currentOnboardingScreen.observe(this, OnboardingObserver(this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // This runs on every destroy, including configuration changes, and writes true each time.
        prefs.edit().putBoolean(SHOW_ONBOARDING, true).apply()
    }

    inner class OnboardingViewPageAdapter : FragmentPagerAdapter(supportFragmentManager) {
        /**
         * The fragments list must be built before the adapter is attached, which the order in
         * onCreate ensures.
         */
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }

    companion object {
        const val SHOW_ONBOARDING: String = "showOnboarding"
    }
}
