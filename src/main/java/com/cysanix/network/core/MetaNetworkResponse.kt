/*
 * Pairs a response payload and status string with typed metadata.
 */
package com.cysanix.network.core

data class MetaNetworkResponse<out T, out U>(
    val data: T,
    val status: String,
    val metadata: U
)
