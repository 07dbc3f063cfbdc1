/*
 * Checks the launch path. After 600 ms of main-looper time, the splash screen starts the main
 * activity and finishes itself. The main activity built from that intent then has an action bar
 * and the bottom tray navigation.
 */
package com.dalrelia.EcbCricket

import android.os.Looper
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun splashOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleFor moves the paused looper's clock forward and runs posts due within 600 ms; a
        // plain idle() would not run tasks scheduled for later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        val intent = shadowOf(splash).nextStartedActivity
        // The splash must start the main screen by explicit component, or the class name would be
        // null.
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        assertTrue(splash.isFinishing)

        // Built from the started intent, so the main screen sees exactly what the splash sent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        assertNotNull(main.supportActionBar)
        assertNotNull(main.findViewById<BottomNavigationView>(R.id.tray_navigation))
        // The navigation bus is process-wide: a main screen left open would act on later tests' events.
        controller.pause().stop().destroy()
    }
}
