/*
 * Records a consent grant or revoke for a session; new records default to pending.
 */
package com.pl.library.fdp.events.data.entities

data class AuditRecord(
    val id: String,
    val type: ConsentType,
    val sessionId: String,
    val createdAtMs: Long,
    val isPending: Boolean = true
)
