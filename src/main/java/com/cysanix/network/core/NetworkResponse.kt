/*
 * Wraps a response payload of covariant type with a status string.
 */
package com.cysanix.network.core

data class NetworkResponse<out T>(
    val data: T,
    val status: String
)
