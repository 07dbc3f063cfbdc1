package com.pl.library.fdp

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.help.closeMain
import app.help.startMain
import com.dalrelia.EcbCricket.R
import com.pl.library.fdp.core.widgets.FdpWidgetResult
import com.pl.library.fdp.core.widgets.interstitial.FdpWidgetInterstitialManager
import com.pl.library.fdp.core.widgets.interstitial.templates.InterstitialDefaultTemplateActivity
import com.pl.library.fdp.widgets.data.entities.WidgetConfig
import com.pl.library.fdp.widgets.data.entities.WidgetImage
import com.pl.library.fdp.widgets.data.entities.WidgetImageDetails
import com.pl.library.fdp.widgets.data.entities.WidgetImageFile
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

@RunWith(RobolectricTestRunner::class)
class FdpInterstitialTest {

    @After
    fun tearDown() = closeMain()

    @Test
    fun interstitialOpensAfterItsDelayAndItsCtaAndCloseEndIt() {
        val main = startMain()
        val style = WidgetStyle("rgba(255, 255, 255, 1)", 16f, "")
        val text = { s: String -> WidgetText(s, true, style) }
        val image = WidgetImage(WidgetImageFile("i", "p.png", "", "", WidgetImageDetails(1, 1, 1f)), false)
        val config = WidgetConfig.Interstitial.DefaultTemplate(text("Summer tickets"), text("Members first"), text("Book now"),
            "https://www.example.com/tickets", image, renderDelayMillis = 3000)
        val result = FdpWidgetResult.Success("p-1", "v-1", "Fixtures", config.layoutId, config)

        FdpWidgetInterstitialManager.startWithDelaySupport(result, main)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertNull(shadowOf(main).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(InterstitialDefaultTemplateActivity::class.java.name, intent.component?.className)

        val screen = Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java, intent).setup()
        val shown = screen.get()
        assertEquals("Summer tickets", shown.findViewById<TextView>(R.id.fdp_interstitial_title).text.toString())
        assertEquals("Members first", shown.findViewById<TextView>(R.id.fdp_interstitial_description).text.toString())
        shown.findViewById<TextView>(R.id.fdp_interstitial_cta).performClick()
        val opened = shadowOf(shown).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.example.com/tickets", opened.dataString)
        assertTrue(shown.isFinishing)
        screen.pause().stop().destroy()

        val again = Robolectric.buildActivity(InterstitialDefaultTemplateActivity::class.java, intent).setup()
        again.get().findViewById<android.view.View>(R.id.fdp_interstitial_close).performClick()
        assertTrue(again.get().isFinishing)
        assertNull(shadowOf(again.get()).nextStartedActivity)
        again.pause().stop().destroy()
    }
}
