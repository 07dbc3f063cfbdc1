/*
 * Holds the login flag and the optional id, email and name of a user.
 */
package app.alerts

data class OktaUserDetails(
    val isLoggedIn: Boolean,
    val id: String?,
    val email: String?,
    val firstName: String?,
    val lastName: String?
)
