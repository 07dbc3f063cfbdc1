/*
 * An RxJava mapping function that casts each input to String and returns it with withBearerPrefix
 * applied.
 */
package app

import app.bridge.extensions.withBearerPrefix
import io.reactivex.functions.Function

class AuthTokenMapper<T : Any, R : Any> : Function<T, R> {
    /**
     * A non-String input fails here with ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: T): R = (t as String).withBearerPrefix() as R

    companion object {

        /** A shared instance of the [AuthTokenMapper]. */
        val instance = AuthTokenMapper<String, String>()
    }
}
