/*
 * Robolectric tests for three delayed FDP widgets: an interstitial, a pinned promo and a popup,
 * each started through its manager's startWithDelaySupport. Each test moves the main looper clock
 * forward twice. The first step stops short of the render delay to show that nothing has appeared
 * yet. The second goes past it, and the test then presses the CTA or close button and checks the
 * link intent and the closed state.
 */
package com.pl.library.fdp

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.help.closeMain
import app.help.startMain
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.interstitial.FdpWidgetInterstitialManager
import com.pl.library.fdp.core.widgets.pinnedpromo.FdpWidgetPinnedPromoManager
import com.pl.library.fdp.core.widgets.popup.FdpWidgetPopupManager
import androidx.fragment.app.DialogFragment
import com.pl.library.fdp.core.widgets.pinnedpromo.templates.FdpPinnedPromo
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile
import com.pl.library.fdp.widgets.data.entities.Position
import com.pl.library.fdp.widgets.data.entities.WidgetPosition
import com.pl.library.fdp.widgets.data.entities.WidgetStyle
import com.pl.library.fdp.widgets.data.entities.WidgetText
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Each test starts the main screen itself, and tearDown closes it so the next test starts fresh.
 */
@RunWith(RobolectricTestRunner::class)
class FdpTimedWidgetsTest {

    @After
    fun tearDown() = closeMain()

    /**
     * One style and one image value are shared by all three configs. The text lambda builds
     * enabled WidgetText values with that style.
     */
    private val style = WidgetStyle("rgba(255, 255, 255, 1)", 16f, "")
    private val text = { s: String -> WidgetText(s, true, style) }
    private val image = WidgetImage(WidgetImageFile("i", "p.png", "", "", WidgetImageDetails(1, 1, 1f)), false)
    /**
     * Advances the paused main looper clock by ms and runs any delayed tasks that fall due within
     * that time.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun interstitialOpensAfterItsDelayAndItsCtaAndCloseEndIt() {
        val main = startMain()
        val config = WidgetConfig.Interstitial.DefaultTemplate(text("Summer tickets"), text("Members first"), text("Book now"),
            "https://www.example.com/tickets", image, renderDelayMillis = 3000)
        val result = FdpWidgetResult.Success("p-1", "v-1", "Fixtures", config.layoutId, config)

        // With a 3000 ms delay, 1500 ms of idling starts nothing. The next 2000 ms brings the
        // total to 3500, past the delay, so the interstitial activity is started.
        FdpWidgetInterstitialManager.startWithDelaySupport(result, main)
        idle(1500)
        assertNull(shadowOf(main).nextStartedActivity)
        idle(2000)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InterstitialDefaultTemplateActivity::class.java.name, intent.component?.className)

        // The captured intent is replayed to build the real screen, because the shadow only
        // records the start and does not launch it.
        val screen = Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java, intent).setup()
        val shown = screen.get()
        assertEquals("Summer tickets", shown.findViewById<TextView>(R.id.fdp_interstitial_title).text.toString())
        assertEquals("Members first", shown.findViewById<TextView>(R.id.fdp_interstitial_description).text.toString())
        shown.findViewById<TextView>(R.id.fdp_interstitial_cta).performClick()
        // The CTA opens the link as an ACTION_VIEW intent and also finishes the interstitial.
        val opened = shadowOf(shown).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/tickets", opened.dataString)
        assertTrue(shown.isFinishing)
        // The first screen is destroyed before the same intent builds a second one, so the close
        // path is checked on a fresh instance.
        screen.pause().stop().destroy()

        val again = Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java, intent).setup()
        again.get().findViewById<android.view.View>(R.id.fdp_interstitial_close).performClick()
        assertTrue(again.get().isFinishing)
        // Unlike the CTA, close starts no activity.
        assertNull(shadowOf(again.get()).nextStartedActivity)
        again.pause().stop().destroy()

        // Restored in a new process, where the manager never set a result: the screen closes instead of crashing.
        InterstitialDefaultTemplateActivity.result = null
        // setup() still completes, because the base onCreate returns through finish() before any
        // layout is set.
        assertTrue(Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java, intent).setup().get().isFinishing)
    }

    @Test
    fun pinnedPromoIsPinnedAfterItsDelayAndStaysClosedOnceClosed() {
        val main = startMain()
        val config = WidgetConfig.PinnedPromo.DefaultTemplate(text("Final tickets"), text("On sale now"), text("Buy"),
            "https://www.example.com/final", image, renderDelayMillis = 2000, position = WidgetPosition(Position.Top, true))
        val result = FdpWidgetResult.Success("p-2", "v-2", "Fixtures", config.layoutId, config)

        // The promo is attached to the activity's content view. Its 2000 ms delay is not reached
        // after 1000 ms but is passed after a further 1500 ms.
        FdpWidgetPinnedPromoManager.startWithDelaySupport(main.findViewById(android.R.id.content), main, result)
        idle(1000)
        // Written as "!= true" so that it passes both when no popup window exists yet and when one
        // exists but is hidden.
        assertTrue(FdpPinnedPromo.popupRef.get()?.isShowing != true)
        idle(1500)
        val window = FdpPinnedPromo.popupRef.get()!!
        assertTrue(window.isShowing)
        assertEquals("Final tickets", window.contentView.findViewById<TextView>(R.id.fdp_pinned_promo_title).text.toString())

        window.contentView.findViewById<android.view.View>(R.id.fdp_pinned_promo_close).performClick()
        // The dismissed flag records the close, which is what keeps the promo from returning.
        assertTrue(!window.isShowing && FdpPinnedPromo.dismissed)
    }

    @Test
    fun popupShowsAfterItsDelayAndItsCtaOpensTheLinkAndClosesIt() {
        val main = startMain()
        val config = WidgetConfig.Popup.Template2(text("Win a signed bat"), text("Enter today"), text("Enter"),
            "https://www.example.com/win", image, renderDelayMillis = 2000)
        // The popup also has a 2000 ms delay. The fragment is missing after 1000 ms and is present
        // after 2500 ms in total.
        FdpWidgetPopupManager.startWithDelaySupport(FdpWidgetResult.Success("p-3", "v-3", "Videos", config.layoutId, config), main)
        idle(1000)
        assertNull(main.supportFragmentManager.findFragmentByTag("POPUP_TEMPLATE2"))
        idle(1500)
        val popup = main.supportFragmentManager.findFragmentByTag("POPUP_TEMPLATE2") as DialogFragment
        assertTrue(popup.dialog!!.isShowing)
        assertEquals("Win a signed bat", popup.requireView().findViewById<TextView>(R.id.fdp_popup_title).text.toString())

        popup.requireView().findViewById<TextView>(R.id.fdp_popup_cta).performClick()
        // A short idle lets the posted dialog dismissal and the link start run before they are
        // checked.
        idle(100)
        assertEquals("https://www.example.com/win", shadowOf(main).nextStartedActivity.dataString)
        assertNull(main.supportFragmentManager.findFragmentByTag("POPUP_TEMPLATE2"))
    }
}
