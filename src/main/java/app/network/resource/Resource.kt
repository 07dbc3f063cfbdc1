package app.network.resource

/**
 * Class for storing the resource emitted during a network bound operation with info
 * about the loading status, the inner result and the thrown [Throwable] if any.
 *
 * @param status The current [ResourceStatus].
 * @param data The current inner of the resource.
 * @param error The [Throwable] that occurred in network bound operation or `null` if none.
 */
data class Resource<T>(
    val status: ResourceStatus,
    val data: T,
    val error: Throwable?
)
