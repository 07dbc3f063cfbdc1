/*
 * Writes user details fetched again after each status emission into the view model's LiveData.
 */
package app.help.model

import app.alerts.OktaUserDetails

class UserDetailsConsumer(
        private val viewModel: MenuViewModel
) : (OktaUserDetails) -> Unit {

    override fun invoke(userDetails: OktaUserDetails) {
        viewModel.mutableUserDetails.value = userDetails
    }
}
