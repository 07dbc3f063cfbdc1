package remoteconfig

import app.core.CoroutineDispatchers

/**
 * What RemoteConfigWorker runs with: the dispatchers it switches to.
 */
object RemoteConfigWorkerDependencies {
    var dispatchers: CoroutineDispatchers = CoroutineDispatchers()
}
