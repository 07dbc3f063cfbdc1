/*
 * Returns RxJava's shared I/O scheduler and the Android main-thread scheduler, for use with
 * subscribeOn and observeOn.
 */
package app.alerts

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SchedulerProvider {
    fun ioScheduler(): Scheduler {
        return Schedulers.io()
    }

    fun mainScheduler(): Scheduler {
        return AndroidSchedulers.mainThread()
    }
}
