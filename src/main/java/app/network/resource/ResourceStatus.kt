package app.network.resource

/**
 * Enum defining the resource loading status.
 *
 * - [SUCCESS] Indicates the network bound operation successfully ended.
 * - [ERROR] Indicates the network bound operation completed with an error.
 * - [LOADING] Indicates the network bound operation is still working.
 */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    /**
     * NetworkBoundResource emits LOADING first, before SUCCESS or ERROR.
     */
    LOADING
}
