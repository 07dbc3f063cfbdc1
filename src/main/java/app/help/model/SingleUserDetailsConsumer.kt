/*
 * Writes the first, one-shot user details into the view model's LiveData.
 */
package app.help.model

import app.alerts.OktaUserDetails

class SingleUserDetailsConsumer(
        private val viewModel: MenuViewModel
) : (OktaUserDetails) -> Unit {

    override fun invoke(userDetails: OktaUserDetails) {
        viewModel.mutableUserDetails.value = userDetails
    }
}
