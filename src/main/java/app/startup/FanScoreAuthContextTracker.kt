/*
 * When a decoded token is present, attaches its subject and its name, email and authority claims
 * as a tracking context under a fixed schema; with no token, nothing is added.
 */
package app.startup

import com.auth0.android.jwt.JWT
import com.cysanix.tracker.core.Tracker
import app.core.ValueHolder

object FanScoreAuthContextTracker : (ValueHolder<JWT?>) -> Unit {
  override fun invoke(profile: ValueHolder<JWT?>) {
    profile.value?.let {
      // A missing subject, name or email becomes an empty string.
      Tracker.trackingManager.addContext(
        "iglu:com.cysanix/fanscore_auth_context/jsonschema/1-0-0",
        mapOf(
          "userId" to (it.subject ?: ""),
          "firstName" to (it.getClaim("first_name").asString() ?: ""),
          "lastName" to (it.getClaim("last_name").asString() ?: ""),
          "email" to (it.getClaim("email").asString() ?: ""),
          "roles" to it.getClaim("authorities").asArray(String::class.java).joinToString(",")
        )
      )
    }
  }
}
