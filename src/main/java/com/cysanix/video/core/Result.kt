/*
 * Wraps a single read-only value of type T, and is covariant in T.
 */
package com.cysanix.video.core

class Result<out T>(
    val data: T
)
