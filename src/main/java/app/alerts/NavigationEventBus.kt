/*
 * Process-wide event stream: a new subscriber first receives the last posted event, then every
 * later one.
 */
package app.alerts

import io.reactivex.subjects.BehaviorSubject

object NavigationEventBus {
    val events: BehaviorSubject<NavigationEvent> = BehaviorSubject.create<NavigationEvent>()

    fun post(event: NavigationEvent) {
        events.onNext(event)
    }
}
