/*
 * An Rx Function that pairs a fixed item list with a sign-in flag; fetchVideos uses it.
 */
package app.videos.list

import io.reactivex.functions.Function

class LoggedInCombiner<T>(private val items: List<T>) : Function<Boolean, Pair<List<T>, Boolean>> {
    override fun apply(isLoggedIn: Boolean): Pair<List<T>, Boolean> = items to isLoggedIn
}
