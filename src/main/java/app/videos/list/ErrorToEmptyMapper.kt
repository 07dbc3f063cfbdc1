/*
 * Turns any stream error into a holder with no item, so the stream can continue with an empty
 * result instead of failing.
 */
package app.videos.list

import app.content.ContentItem
import app.core.ValueHolder
import io.reactivex.functions.Function

object ErrorToEmptyMapper : Function<Throwable, ValueHolder<ContentItem?>> {

    override fun apply(error: Throwable) = ValueHolder<ContentItem?>(null)
}
