package app.tracking

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.util.Base64
import app.tracking.event.Screen
import app.tracking.event.ScreenViewEvent
import com.cysanix.tracker.core.Tracker
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers

/** The app's start attaches Snowplow to the hub: a screen view on the tracker bus lands in Snowplow's event store. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsHubStartTest {

    @Test
    fun screenViewOnTheBusReachesSnowplow() {
        // Snowplow's mobile context reads the network's type name, which Robolectric's default network lacks.
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(wifi)
        val store = com.snowplowanalytics.snowplow.tracker.Tracker.instance().emitter.eventStore
        // The tracker reports a screen when the next one is shown.
        Tracker.manager.publish(ScreenViewEvent(Screen("Fixtures")))
        Tracker.manager.publish(ScreenViewEvent(Screen("Results"), 1500))

        val end = System.currentTimeMillis() + 20000
        var sent = ""
        while (!sent.contains("Fixtures") && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
            sent = store.getEmittableEvents(100).joinToString { e ->
                (e.payload.map["ue_px"] as? String)?.let { String(Base64.decode(it.replace('-', '+').replace('_', '/'), Base64.DEFAULT)) } ?: ""
            }
        }
        assertTrue(sent, sent.contains("app_view_timings_context") && sent.contains("\"duration\":1500"))
    }
}
