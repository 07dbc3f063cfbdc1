package app.tracking.snowplow

import com.snowplowanalytics.snowplow.tracker.emitter.RequestCallback

class EmitterCallback: RequestCallback {
    /**
     * The counts are ignored. Each callback only logs one fixed message.
     */
    override fun onFailure(successCount: Int, failureCount: Int) {
        g0.a.a.d.b("Failed to send event")
    }

    override fun onSuccess(successCount: Int) {
        g0.a.a.d.f("Event sent succesfully")
    }
}
