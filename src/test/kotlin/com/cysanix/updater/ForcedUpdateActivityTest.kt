/*
 * Checks that the forced-update screen's button sends the user to this app's own store listing.
 * The activity goes through its full start-up, the test waits for the button, taps it, and reads
 * the intent it started back from the shadow activity.
 */
package com.cysanix.updater

import android.content.Intent
import android.widget.Button
import app.help.waitUntil
import com.cysanix.updater.ui.compose.ForcedUpdateActivity
import com.dalrelia.EcbCricket.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForcedUpdateActivityTest {

    @Test
    fun updateButtonOpensTheAppsStorePage() {
        val controller = Robolectric.buildActivity(ForcedUpdateActivity::class.java, Intent()).setup()
        val activity = controller.get()
        // The lookup is polled because the button need not exist right after setup, so a single
        // findViewById could return null.
        waitUntil { activity.findViewById<Button>(R.id.forced_update_button) != null }
        activity.findViewById<Button>(R.id.forced_update_button).performClick()
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The market URI is built from the running package name, so it matches whatever
        // application id the test runs under.
        assertEquals("market://details?id=" + activity.packageName, store.dataString)
        // Walks the activity through pause, stop and destroy so it does not outlive the test.
        controller.pause().stop().destroy()
    }
}
