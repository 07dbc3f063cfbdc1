package common.util

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Subscribes again after a failure, [delayMillis] later, at most [maxRetries] times; the failure after the last try goes on
 * downstream.
 */
fun <T> Observable<T>.retryWithDelay(maxRetries: Int = 3, delayMillis: Long = 2000): Observable<T> =
    retryWhen { errors ->
        errors.zipWith(Observable.range(1, maxRetries + 1), BiFunction<Throwable, Int, Pair<Throwable, Int>> { e, n -> e to n })
            .flatMap { (e, n) -> if (n > maxRetries) Observable.error(e) else Observable.timer(delayMillis, TimeUnit.MILLISECONDS) }
    }
