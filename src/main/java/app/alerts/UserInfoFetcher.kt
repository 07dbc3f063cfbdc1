/*
 * Rx Function that maps any LoginState to a fresh getUserInfo call, ignoring the state's value.
 */
package app.alerts

import io.reactivex.Single
import io.reactivex.functions.Function

class UserInfoFetcher(private val authRepository: OktaAuthRepository) : Function<LoginState, Single<OktaUserDetails>> {
    override fun apply(it: LoginState): Single<OktaUserDetails> {
        return authRepository.getUserInfo()
    }
}
