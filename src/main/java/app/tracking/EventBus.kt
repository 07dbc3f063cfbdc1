/*
 * Relays each published Event2 to whoever subscribes to events at that moment.
 */
package app.tracking

import app.tracking.event.Event2
import io.reactivex.subjects.PublishSubject

class EventBus {
    var events: PublishSubject<Event2> = PublishSubject.create()

    fun publish(event: Event2) {
        events.onNext(event)
    }
}
