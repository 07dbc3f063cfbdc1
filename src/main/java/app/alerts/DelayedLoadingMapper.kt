package app.alerts

import com.cysanix.network.core.resource.Resource
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

/**
 * Maps a loading resource to a timer that fires after the given delay (ms), and any other resource to an empty observable.
 */
class DelayedLoadingMapper(private val delayMillis: Long, private val scheduler: Scheduler) : Function<Resource<*>, Observable<*>> {

    override fun apply(resource: Resource<*>): Observable<*> {
        // Negative delays are clamped to zero. Any resource that is not loading completes at once
        // without emitting, so only loading can fire the timer.
        return if (resource.isLoading) Observable.timer(delayMillis.coerceAtLeast(0), TimeUnit.MILLISECONDS, scheduler) else Observable.empty<Any>()
    }
}
