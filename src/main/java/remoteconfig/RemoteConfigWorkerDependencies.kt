/*
 * Process-wide, reassignable dispatchers; a fresh CoroutineDispatchers until something replaces
 * it.
 */
package remoteconfig

import app.core.CoroutineDispatchers

/**
 * What RemoteConfigWorker takes from outside: the dispatchers it switches to.
 */
object RemoteConfigWorkerDependencies {
    var dispatchers: CoroutineDispatchers = CoroutineDispatchers()
}
