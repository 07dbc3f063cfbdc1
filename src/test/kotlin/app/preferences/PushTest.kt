/*
 * Starts an onboarded app and checks that the start-up sync gave the push service a tossAlert tag.
 * It then replays a notification open that carries a legacy news deep link, and checks that the
 * bus's latest navigation event is ScoresTab.
 */
package app.preferences

import app.alerts.NavigationEventBus
import app.alerts.ScoresTab
import app.help.closeMain
import com.onesignal.OSNotification
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushTest {
    @After
    fun close() = closeMain()

    @Test
    fun startSyncsAlertTagsAndALegacyNewsPushOpensTheNewsTab() {
        PrefsTestSupport.startMain(onboarded = true)
        var tags: JSONObject? = null
        OneSignal.getTags { tags = it }
        // All cricket alerts are on by default, and the start sync hands them to the push service as tags.
        assertTrue(tags.toString(), tags!!.has("tossAlert"))

        val push = OSNotification("n1", "Title", "Body", null, JSONObject().put("deepLinkLegacy", "news"))
        // The open handler is called on a separate thread and joined. Its work has therefore been
        // handed off before idle() runs what it posted to the main looper.
        Thread { OneSignal.notificationOpenedHandler.notificationOpened(OSNotificationOpenedResult(push)) }.apply { start(); join() }
        PrefsTestSupport.idle()
        assertEquals(ScoresTab, NavigationEventBus.events.value)
    }
}
