package com.ixsafen.blazesdk.core.models

import androidx.annotation.Keep

/**
 * BlazeResult is a sealed class that represents the result of an operation that can either succeed or fail.
 *
 * The result can either be a Success or an Error.
 *
 * Success (out R): Represents a successful operation, containing the result of the operation.
 * Error: Represents a failed operation, containing error information such as a reason, domain, message, and optional cause.
 */
@Keep
sealed class BlazeResult<out T> {

    /**
     * Error extends BlazeResult<Nothing>, so thanks to the out variance one Error value fits any
     * BlazeResult<T>. Every field may be null, and cause is a var that can be set after
     * construction.
     */
    @Keep
    data class Error(
        val domain: ErrorDomain? = null,
        val reason: ErrorReason? = null,
        val message: String? = null,
        var cause: Exception? = null
    ) : BlazeResult<Nothing>()

    @Keep
    data class Success<out R>(val value: R) : BlazeResult<R>()
}

/**
 * doOnFailure is a utility function that executes a callback if the result is an Error.
 *
 * @param callback The callback function to be executed if the result is an Error.
 * @return The same BlazeResult instance for chaining.
 */
@Keep
inline fun <T> BlazeResult<T>.doOnFailure(callback: (String?, Exception?) -> Unit): BlazeResult<T> {
    if (this is BlazeResult.Error) {
        // Only message and cause reach the callback; domain and reason are not passed on.
        callback(this.message, this.cause)
    }
    // Returns the receiver unchanged, so doOnFailure and doOnSuccess can be chained in either
    // order.
    return this
}

/**
 * doOnSuccess is a utility function that executes a callback if the result is a Success.
 *
 * @param callback The callback function to be executed if the result is a Success.
 * @return The same BlazeResult instance for chaining.
 */
@Keep
inline fun <T> BlazeResult<T>.doOnSuccess(callback: (T) -> Unit): BlazeResult<T> {
    if (this is BlazeResult.Success<T>) {
        callback(this.value)
    }
    return this
}
