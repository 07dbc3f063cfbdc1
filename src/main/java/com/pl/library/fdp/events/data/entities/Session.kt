/*
 * Pairs a session id with the time the session was created.
 */
package com.pl.library.fdp.events.data.entities

data class Session(
    val id: String,
    val createdAtMs: Long
)
