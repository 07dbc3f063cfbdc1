/*
 * Builds the main activity without starting it and swaps its lazy review manager field for Play's
 * FakeReviewManager by reflection. It then runs setup, drains the main looper, and checks that the
 * view model holds the result of the review request.
 */
package com.dalrelia.EcbCricket

import android.os.Looper
import com.google.android.play.core.review.testing.FakeReviewManager
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The main screen asks the review manager for a review flow and hands the result to its view model. */
@RunWith(RobolectricTestRunner::class)
class ReviewRequestTest {
    @Test
    fun mainScreenKeepsTheRequestedReviewInfo() {
        // buildActivity only constructs the activity, so the field can be replaced before onCreate
        // reads it.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Play's own test double in place of the store's service, which isn't on this machine.
        MainActivity::class.java.getDeclaredField("reviewManagerLazy").apply { isAccessible = true }
            .set(controller.get(), lazyOf(FakeReviewManager(RuntimeEnvironment.getApplication())))
        controller.setup()
        // Lets the review request's completion run on the main looper before the view model is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(controller.get().getViewModel().consentResult)
        controller.pause().stop().destroy()
    }
}
