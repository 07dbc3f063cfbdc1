/*
 * Checks the onboarding flow. The pager first shows the welcome page and moves to the
 * notifications page when a Notifications event is posted on the navigation bus. Once the activity
 * is destroyed, the onboarding flag in the app's shared preferences is true.
 */
package com.dalrelia.EcbCricket

import android.content.Intent
import android.widget.TextView
import app.alerts.NavigationEventBus
import app.alerts.Notifications
import app.di.AppComponentImpl
import app.preferences.PrefsTestSupport.waitUntil
import com.belralin.icutils.utils.NoSwipeViewPager
import com.cysanix.ecb.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    @Test
    fun showsWelcomeTurnsToNotificationsOnItsEventAndMarksOnboardingShownWhenClosed() {
        val app = RuntimeEnvironment.getApplication() as App
        // Takes the preferences from the app's own component, so the check reads the same store
        // the app writes to.
        val prefs = (app.appComponent() as AppComponentImpl).sharedPreferencesProvider.get()
        val controller = Robolectric.buildActivity(OnboardingActivity::class.java, Intent(app, OnboardingActivity::class.java)).setup()
        val screen = controller.get()
        val pager = screen.findViewById<NoSwipeViewPager>(R.id.onboarding_view_pager)
        // Reads the title from the page fragment at the current pager position. It is null while
        // that fragment's view has not been created, which keeps waitUntil polling.
        fun title() = (pager.adapter as OnboardingActivity.OnboardingViewPageAdapter).getItem(pager.currentItem).view
            ?.findViewById<TextView>(R.id.onboarding_screen_title)?.text?.toString()
        // This waitUntil returns whether the condition came true, hence the assertTrue around it.
        assertTrue(waitUntil { title() == app.getString(R.string.onboarding_welcome_title) })

        // The bus event alone moves the pager; no swipe or tap is involved.
        NavigationEventBus.post(Notifications)
        assertTrue(waitUntil { title() == app.getString(R.string.notifications_title) })
        // The notifications page is the second page, at index 1.
        assertEquals(1, pager.currentItem)

        controller.pause().stop().destroy()
        // The flag is only expected to be set after the full teardown, with false as the default
        // if it was never written.
        assertTrue(prefs.getBoolean(OnboardingActivity.SHOW_ONBOARDING, false))
    }
}
