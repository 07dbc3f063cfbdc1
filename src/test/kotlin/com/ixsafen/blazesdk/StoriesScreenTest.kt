/*
 * Robolectric tests that each build their own subject: the stories activity started with an
 * argument object in its intent, a first-time slide bound from a default model, a segmented
 * progress bar, and the androidx.startup provider whose initializer sets shared preferences and
 * analytics values.
 */
package com.ixsafen.blazesdk

import android.app.Application
import android.content.Intent
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import org.robolectric.RuntimeEnvironment
import arguments.StoriesActivityArgs
import com.dalrelia.EcbCricket.R
import com.ixsafen.blazesdk.core.analytics.enums.WidgetType
import com.ixsafen.blazesdk.core.first_time_slide.models.MomentPlayerFirstTimeSlide
import com.ixsafen.blazesdk.core.first_time_slide.ui.FirstTimeSlideCustomView
import com.ixsafen.blazesdk.core.managers.CachingLevel
import com.ixsafen.blazesdk.core.utils.BlazeApplicationContentProviderInitializer
import com.ixsafen.blazesdk.features.ads.custom_native.models.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.features.stories.progressbar.StoryProgressBar
import com.ixsafen.blazesdk.features.stories.theme.player.StoryPlayerProgressBar
import com.ixsafen.blazesdk.features.stories.ui.StoriesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import prefs.AppPrefs
import stories.StoriesFragment
import tracking.AnalyticsConfig

/** The stories screen, its first-time slide and progress bar, and the SDK's start-up initializer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StoriesScreenTest {

    /**
     * Runs StoriesActivity through a full lifecycle with its arguments under the
     * "StoriesActivityArgs" extra key, then inspects the fragment placed in fragmentContainer.
     */
    @Test
    fun storiesActivityPassesItsArgsToTheStoriesFragment() {
        val args = StoriesActivityArgs(null, WidgetType.ROW, CachingLevel.DEFAULT,
            BlazeStoriesAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG, null, "w1", "story-7", null, null, "src", false, true)
        val intent = Intent(RuntimeEnvironment.getApplication(), StoriesActivity::class.java)
            .putExtra("StoriesActivityArgs", args)
        val screen = Robolectric.buildActivity(StoriesActivity::class.java, intent).setup()

        // The fragment must expose the same story id and deep-link flag that went into the intent
        // extra.
        val fragment = screen.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer) as StoriesFragment
        assertEquals("story-7", fragment.args!!.storyId)
        assertEquals(true, fragment.args!!.isDeepLink)

        // Recreated (a rotation): the content still closes the screen.
        screen.recreate()
        // After recreate, get() returns the new instance, so the callback must be set up again on
        // it, not only on the first activity.
        screen.get().contentCallback!!.invoke()
        assertTrue(screen.get().isFinishing)
    }

    @Test
    fun firstTimeSlideBindsTitlesInstructionsAndCta() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val slide = FirstTimeSlideCustomView(activity, null)
        var clicked = false
        slide.setOnFirstTimeSlideCtaClicked { clicked = true }
        // The listener is registered before binding. The default MomentPlayerFirstTimeSlide
        // provides the expected titles, the CTA text and the four list rows.
        slide.bindSlide(state.FirstTimeSlideState(MomentPlayerFirstTimeSlide()))

        assertEquals("Navigating Moments", slide.requireViewById<TextView>(R.id.mainTitle).text.toString())
        assertEquals("Tap to start", slide.requireViewById<TextView>(R.id.cta).text.toString())
        assertEquals(4, slide.requireViewById<RecyclerView>(R.id.recycler).adapter!!.itemCount)
        // The click goes to the ctaCard container, not to the cta text view, and must still reach
        // the listener.
        slide.requireViewById<android.view.View>(R.id.ctaCard).performClick()
        assertTrue(clicked)
    }

    @Test
    fun progressBarFillsTheSegmentsBeforeTheCurrentOne() {
        val bar = StoryProgressBar(RuntimeEnvironment.getApplication(), null)
        repeat(4) { bar.addProgressBar(StoryPlayerProgressBar()) }
        // With four segments and current index 2, segments 0 and 1 are full (100) and segments 2
        // and 3 stay at 0, so the current segment starts empty.
        bar.setCurrentProgressbar(2)

        assertEquals(listOf(100, 100, 0, 0), (0 until bar.childCount).map { (bar.getChildAt(it) as ProgressBar).progress })
        assertEquals(2, bar.getCurrentProgressbar())
    }

    @Test
    fun startupInitializerSetsUpPreferencesAndAnalytics() {
        val app = RuntimeEnvironment.getApplication()
        com.pl.library.fdp.FdpTestSupport.forgetWorkManager() // the provider's WorkManagerInitializer makes it afresh
        // The process starts the manifest's androidx.startup provider (Robolectric does so when it is first resolved).
        app.contentResolver.acquireContentProviderClient("com.dalrelia.EcbCricket.androidx-startup")?.close()
        // Eager initialization shows that the initializer ran from the startup provider, not from
        // a later lazy call.
        assertTrue(AppInitializer.getInstance(app).isEagerlyInitialized(BlazeApplicationContentProviderInitializer::class.java))

        // All three values are set by the initializer. In this test environment the device type is
        // reported as a phone.
        assertNotNull(AppPrefs.sharedPreferences)
        assertEquals("Phone", AnalyticsConfig.deviceType)
        assertEquals(app.packageName, AnalyticsConfig.packageName)
    }
}
