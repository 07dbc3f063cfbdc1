/*
 * Opens the settings home through the navigation bus on an already onboarded app, then goes from
 * the preferences list into notifications. It checks that switching off the first alert row
 * removes its tag from the push service's stored tags. It also checks that the notification
 * settings button launches the system's per-app notification settings screen. Idling after every
 * post or click lets fragment transactions and UI updates finish before the next lookup.
 */
package app.preferences

import android.content.Intent
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alerts.NavigationEventBus
import app.alerts.SettingsHome
import app.help.closeMain
import app.notifications.settings.NotificationsFragment
import app.preferences.PrefsTestSupport.click
import app.preferences.PrefsTestSupport.find
import app.preferences.ui.PreferencesFragment
import com.dalrelia.EcbCricket.R
import com.google.android.material.switchmaterial.SwitchMaterial
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreferencesMenuTest {
    @After
    fun close() = closeMain()

    @Test
    fun preferencesOpenNotificationsWhereAnAlertIsSwitchedOffAndSystemSettingsOpen() {
        val main = PrefsTestSupport.startMain(onboarded = true)
        // Posting SettingsHome is how the test navigates; idle() runs the resulting transaction so
        // find can see PreferencesFragment.
        NavigationEventBus.post(SettingsHome)
        PrefsTestSupport.idle()
        with(main) {
            val list = find<PreferencesFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerview)
            // Rows: national team, international team, formats, notifications, personalised content (built off the main thread).
            PrefsTestSupport.waitUntil { list.adapter!!.itemCount == 5 }
            // waitUntil's result is ignored here, so this assertion is what fails if the five rows
            // never arrive.
            assertEquals(5, list.adapter!!.itemCount)
            // Position 3 is the notifications row in the five-row order.
            // findViewHolderForAdapterPosition returns null for rows that are not bound, so this
            // relies on row 3 being laid out.
            list.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<View>(R.id.menu_item).performClick()
            PrefsTestSupport.idle()
            val notifications = find<NotificationsFragment>()!!
            // The first alert row (Toss): on by default; switched off, the stored alerts lose its tag.
            val toss = notifications.requireView().findViewById<android.view.ViewGroup>(R.id.content).getChildAt(0)
            toss.findViewById<SwitchMaterial>(R.id.switch_end).performClick()
            PrefsTestSupport.idle()
            var tags: org.json.JSONObject? = null
            com.onesignal.OneSignal.getTags { tags = it }
            // The tag object is passed as the assertion message, so a failure shows every stored
            // tag.
            assertFalse(tags.toString(), tags!!.has("tossAlert"))
            notifications.click(R.id.notificationsSettings)
            // Robolectric records started activities instead of launching them;
            // nextStartedActivity takes the next one off that record.
            val intent: Intent = shadowOf(main).nextStartedActivity
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, intent.action)
        }
    }
}
