/*
 * Takes the first bearer token emitted, errors if none arrives, then moves delivery to the IO
 * scheduler.
 */
package app.startup

import app.auth.AuthConfig
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object AuthTokenLookup : () -> Single<String> {
  override fun invoke(): Single<String> {
    return AuthConfig.authManager.getBearerToken().firstOrError().observeOn(Schedulers.io())
  }
}
