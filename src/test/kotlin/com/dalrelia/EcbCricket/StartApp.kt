/*
 * Starts the stub server and the device setup, builds the splash screen, and advances the main
 * looper 600 ms so the splash hands over. It then builds the main activity from the intent the
 * splash started. It waits for the onboarding bottom sheet and dismisses it, then waits until the
 * tab bar has tabs and the printed tree contains a FixtureView before printing the main screen.
 */
package com.dalrelia.EcbCricket

import android.os.Looper
import app.help.startAsDevice
import app.help.waitUntil
import app.navigation.sheet.BottomSheetContainerFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import java.time.Duration

/**
 * The README's start command: launches the app as a user would (the launcher, then on), with the stub server
 * running, and prints each screen. Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        StubServer.start()
        // Device setup runs before any activity is built, so the splash starts as it would on a
        // device.
        startAsDevice()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println("== " + splash.javaClass.simpleName + "\n" + ScreenPrinter.print(splash))
        // Advances 600 ms of looper time, the same delay StartTest shows is enough for the splash
        // to start the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        val intent = shadowOf(splash).nextStartedActivity
        // Built from the splash's own intent, so any extras it set reach the main screen.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // A first start opens the onboarding sheet; swiped away (as a user may) it counts as done and the start tab opens.
        val onboarding = BottomSheetContainerFragment::class.java.name
        // The sheet is looked up with its class name as the fragment tag.
        waitUntil { main.supportFragmentManager.findFragmentByTag(onboarding) != null }
        (main.supportFragmentManager.findFragmentByTag(onboarding) as BottomSheetContainerFragment).dismiss()
        // The start tab (Matches) loads its days and fixtures from the local server: print once they show.
        waitUntil { (main.findViewById<TabLayout>(R.id.tabLayout)?.tabCount ?: 0) > 0 && "FixtureView" in ScreenPrinter.print(main) }
        // Printed only after the fixtures are on screen, so the output shows the loaded start tab.
        println("== " + main.javaClass.simpleName + "\n" + ScreenPrinter.print(main))
    }
}
