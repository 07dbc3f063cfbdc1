/*
 * Shows a login error snackbar on the menu fragment's view, choosing the message by which of the
 * two menu login states arrives.
 */
package app.help.model

import app.cricket.ui.screens.help.MenuFragment
import android.view.View
import app.ui.utils.ViewUtils
import com.dalrelia.EcbCricket.R

class LoginErrorHandler(
        private val fragment: MenuFragment,
        private val view: View
) : (MenuViewModel.LoginState) -> Unit {

    override fun invoke(loginState: MenuViewModel.LoginState) {
        // Both branches show the same kind of snackbar and differ only in the message string.
        when (loginState) {
            MenuViewModel.LoginState.GeneralError -> fragment.getString(R.string.okta_login_error)
                    .let { ViewUtils.showSnackbar(fragment, it, view, null, -1) }
            MenuViewModel.LoginState.BrowserError -> fragment.getString(R.string.okta_login_error_browser)
                    .let { ViewUtils.showSnackbar(fragment, it, view, null, -1) }
        }
    }
}
