/*
 * Redraws the menu screen from user details. It sets the toolbar title, restyles the account
 * entry, shows or hides sign out and records a sign-in event once. It runs on every emission of
 * MenuViewModel.userDetails and uses the fragment's view, so it must only run while that view
 * exists.
 */
package app.help.model

import app.cricket.ui.screens.help.MenuFragment
import android.graphics.Color
import androidx.core.content.ContextCompat
import app.alerts.OktaUserDetails
import app.ui.extensions.updateToolbar
import app.ui.utils.ViewUtils
import com.cysanix.ecb.ui.menu.MenuItemView
import com.dalrelia.EcbCricket.R
import unnamed.AccountMenuClick

class MenuStateHandler(
        private val fragment: MenuFragment
) : (OktaUserDetails) -> Unit {

    override fun invoke(userDetails: OktaUserDetails) {
        val firstName = userDetails.firstName

        // Example: logged in with a first name gives menu_title_name with that name, while logged
        // in without a first name falls back to menu_title, as when logged out.
        val title = if (userDetails.isLoggedIn && firstName != null) {
            fragment.getString(R.string.menu_title_name, firstName)
        } else {
            fragment.getString(R.string.menu_title)
        }

        fragment.updateToolbar(title)

        // Logged in gives a white card, black content and the account icon; logged out gives an
        // accent red card, white content and the sign-in icon.
        fragment.requireView().findViewById<MenuItemView>(R.id.menu_account).apply {
            setTitle(
                    fragment.getString(if (userDetails.isLoggedIn) {
                        R.string.menu_account_logged_in
                    } else {
                        R.string.menu_account_logged_out
                    })
            )

            setStartIcon(if (userDetails.isLoggedIn) R.drawable.ic_account else R.drawable.ic_sign_in)
            setCardBackgroundColor(
                    ContextCompat.getColor(fragment.requireContext(),
                            if (userDetails.isLoggedIn) R.color.white else R.color.menu_item_accent_red
                    )
            )

            setContentColor(if (userDetails.isLoggedIn) Color.BLACK else Color.WHITE)

            ViewUtils.setVisible(view = this, visible = true, shouldAnimate = false)
            // Rebuilt on every emission, so a click acts on the latest details rather than on an
            // earlier emission.
            setOnClickListener(AccountMenuClick(0, fragment, userDetails))
        }

        fragment.requireView().findViewById<MenuItemView>(R.id.menu_sign_out).apply {
            // Sign out shows only while the user is logged in.
            ViewUtils.setVisible(view = this, visible = userDetails.isLoggedIn)
            setOnClickListener(AccountMenuClick(1, fragment, userDetails))
        }


        // Clearing the flag here means a later emission of the same logged-in details does not
        // record the event again.
        if (userDetails.isLoggedIn && fragment.signInPending) {
            fragment.signInPending = false
            fragment.tracking.trackEvent("auth", "sign_in", "", "", 0.0)
        }
    }
}
