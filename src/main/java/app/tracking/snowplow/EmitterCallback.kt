/*
 * Logs Snowplow send results through Timber and ignores the success and failure counts.
 */
package app.tracking.snowplow

import com.snowplowanalytics.snowplow.tracker.emitter.RequestCallback

class EmitterCallback: RequestCallback {
    override fun onFailure(successCount: Int, failureCount: Int) {
        timber.log.Timber.e("Failed to send event")
    }

    override fun onSuccess(successCount: Int) {
        timber.log.Timber.i("Event sent succesfully")
    }
}
