package app.network.resource

import app.ui.extensions.isLoading
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Maps a loading resource to a timer of [delayMillis] on [scheduler], any other resource to an empty observable.
 */
class ResourceDelayMapper<T, R>(
    val delayMillis: kotlin.Long,
    val scheduler: Scheduler
) : io.reactivex.functions.Function<Resource<*>, Observable<*>> {

    override fun apply(resource: Resource<*>): Observable<*> {
        val observable: Observable<*>
        // Only loading resources get a delay. SUCCESS and ERROR map to the empty observable
        // instead.
        if (resource.isLoading()) {
            val unit = TimeUnit.MILLISECONDS
            Objects.requireNonNull(unit, "unit is null")
            Objects.requireNonNull(scheduler, "scheduler is null")
            // Negative delays are clamped, so a delayMillis of -50 becomes 0 and fires at once on
            // scheduler.
            observable = Observable.timer(max(delayMillis, 0L), unit, scheduler)
        } else {
            observable = Observable.empty<Any>()
        }
        return observable
    }
}
