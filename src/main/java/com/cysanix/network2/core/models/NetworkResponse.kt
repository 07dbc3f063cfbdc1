/*
 * Pairs a payload of any type with a status string.
 */
package com.cysanix.network2.core.models

data class NetworkResponse<T>(val data: T, val status: String)
