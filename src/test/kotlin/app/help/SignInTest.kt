/*
 * Signs in from the More tab and from the locked-content prompt by giving the auth client a
 * prepared session for its next sign-in. The tests then check the account row's title, sign-out,
 * and that the session survives a relaunched main screen. Each sign-in from More first waits for
 * the account row to become visible.
 */
package app.help

import android.util.Base64
import android.view.View
import android.widget.TextView
import app.alerts.LoginPromptFragment
import app.alerts.NavigationEventBus
import app.alerts.OpenSignInAction
import app.navigation2.NavigationHandler
import com.dalrelia.EcbCricket.MainActivity
import com.dalrelia.EcbCricket.R
import com.okta.oidc.Tokens
import com.okta.oidc.clients.web.WebAuthClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @After
    fun close() = closeMain()

    /** The session the Okta stand-in hands out on the next sign-in: an id token naming Jane Doe. */
    private fun nextSignInAsJane() {
        // Encodes one token part as URL-safe Base64 with no padding and no line breaks, the form
        // JWT segments use.
        fun part(json: String) = Base64.encodeToString(json.toByteArray(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        // Header, claims and signature joined by dots in the JWT shape; the header declares no
        // signing algorithm.
        val idToken = part("""{"alg":"none"}""") + "." + part("""{"sub":"u1","name":"Jane Doe","email":"jane@example.com"}""") + ".sig"
        // The session expires one hour (3,600,000 ms) from now, so it stays valid for the whole
        // test.
        WebAuthClient.nextSignIn = Tokens("access", idToken, null, System.currentTimeMillis() + 3_600_000)
    }

    private fun accountTitle(main: MainActivity) =
        main.findViewById<View>(R.id.menu_account).findViewById<TextView>(R.id.item_title).text.toString()

    @Test
    fun moreSignInShowsTheAccountAndSignOutEndsIt() {
        val main = startMain()
        main.openTab(R.id.tab_more)
        val account = main.findViewById<View>(R.id.menu_account)
        // The row takes clicks once the first user details have arrived.
        waitUntil { account.visibility == View.VISIBLE }
        nextSignInAsJane()
        account.performClick()
        waitUntil { accountTitle(main) == "My account" }
        assertEquals("My account", accountTitle(main))
        val signOut = main.findViewById<View>(R.id.menu_sign_out)
        waitUntil { signOut.visibility == View.VISIBLE }

        signOut.performClick()
        waitUntil { accountTitle(main) == "Sign in" }
        assertEquals("Sign in", accountTitle(main))
    }

    @Test
    fun signedInUserStaysSignedInAfterARestart() {
        val main = startMain()
        main.openTab(R.id.tab_more)
        waitUntil { main.findViewById<View>(R.id.menu_account).visibility == View.VISIBLE }
        nextSignInAsJane()
        main.findViewById<View>(R.id.menu_account).performClick()
        waitUntil { accountTitle(main) == "My account" }

        // startMain closes the first screen and launches a new one in the same application, so
        // only the stored session can show the user as signed in.
        val restarted = startMain()
        restarted.openTab(R.id.tab_more)
        waitUntil { accountTitle(restarted) == "My account" }
        assertEquals("My account", accountTitle(restarted))
    }

    @Test
    fun lockedContentPromptsForSignInAndClosesOnceSignedIn() {
        val main = startMain()
        NavigationEventBus.post(OpenSignInAction)
        idle()
        // The sign-in prompt is a child fragment of the sheet added under SHEET_TAG; the !! fails
        // the test if posting the action added no sheet.
        val sheet = main.supportFragmentManager.findFragmentByTag(NavigationHandler.SHEET_TAG)!!
        waitUntil { sheet.childFragmentManager.fragments.any { it is LoginPromptFragment } }
        val prompt = sheet.childFragmentManager.fragments.first { it is LoginPromptFragment }

        nextSignInAsJane()
        prompt.requireView().findViewById<View>(R.id.sign_in_button).performClick()
        waitUntil { main.supportFragmentManager.findFragmentByTag(NavigationHandler.SHEET_TAG) == null }
        assertNull(main.supportFragmentManager.findFragmentByTag(NavigationHandler.SHEET_TAG))
        // Beyond the sheet closing, the tracked view model must also report a signed-in user.
        assertTrue(component().trackedViewModelProvider.get().isLoggedIn().blockingGet())
    }
}
