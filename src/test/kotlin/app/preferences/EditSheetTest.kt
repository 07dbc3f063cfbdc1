/*
 * Signs a user in, waits for the county-team picker sheet, and picks the first team. It then
 * checks that the sheet closes and that the stub server stored that team in the user's
 * preferences.
 */
package app.preferences

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.alerts.NavigationEventBus
import app.alerts.NewsTab
import app.alerts.ScreenSheetFragment
import app.help.closeMain
import app.preference.domesticteams.DomesticTeamsFragment
import app.preferences.PrefsTestSupport.click
import app.preferences.PrefsTestSupport.find
import app.preferences.PrefsTestSupport.waitUntil
import com.dalrelia.EcbCricket.R
import com.okta.oidc.Tokens
import com.okta.oidc.clients.web.WebAuthClient
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class EditSheetTest {
    @After
    fun close() = closeMain()

    /**
     * The test is skipped through assumeTrue when this process cannot start the stub server,
     * because the stored choice is read from that server's store.
     */
    @Test
    fun editCountyTeamsSavesTheChoiceToTheServerAndCloses() {
        // What the server stored is read from this process's server.
        assumeTrue(runCatching { StubServer.start() }.isSuccess)
        val main = PrefsTestSupport.startMain(onboarded = true)
        // A session that never expires (Long.MAX_VALUE) is handed out on the sign-in below.
        WebAuthClient.nextSignIn = Tokens("user-token", null, null, Long.MAX_VALUE)
        main.oktaHelper.signIn(main)
        NavigationEventBus.post(NewsTab)
        with(main) {
            assertTrue(waitUntil {
                find<DomesticTeamsFragment>()?.view?.takeIf { it.findViewById<View>(R.id.next_button).isShown }
                    ?.findViewById<RecyclerView>(R.id.recyclerview)?.adapter?.itemCount?.let { it > 0 } == true
            })
            val teams = find<DomesticTeamsFragment>()!!
            val list = teams.requireView().findViewById<RecyclerView>(R.id.recyclerview)
            // The list is measured and laid out by hand at 1080 by 1920 pixels so that it binds
            // its first row; findViewHolderForAdapterPosition returns null for an unbound row.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            teams.click(R.id.next_button)
            // This waitUntil returns whether its condition became true, and the test requires the
            // sheet to be gone.
            assertTrue(waitUntil { find<ScreenSheetFragment>() == null })
        }
        val saved = StubServer.start().store.filterKeys { it.startsWith("preferences/users/") }.values.single()
        // The first row's team, Derbyshire, must be the only domestic choice saved, and single
        // requires exactly one user's preferences in the store.
        assertTrue(saved, saved.contains("\"domestic\":[\"Derbyshire\"]"))
    }
}
