/*
 * Generic envelope pairing a status string with optional, nullable data.
 */
package com.cysanix.opta.cricket.standings.models

class BelralinResponse<T>(
    val status: String,
    val data: T? = null
)
