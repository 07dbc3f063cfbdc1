/*
 * Groups the main stream feature's types; it holds only one fixed-message exception.
 */
package com.cysanix.video.stream.core.data.main

interface MainStreamContract {
    /** The user is signed in but has no subscription that covers the stream. */
    class StreamInvalidSubscriptionException : Exception("No valid stream subscription")
}
