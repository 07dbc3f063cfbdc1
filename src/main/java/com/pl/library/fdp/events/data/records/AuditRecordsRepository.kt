/*
 * Defines a suspending contract for storing consent audit records keyed by string id, checking
 * their presence and pending state, and syncing the pending ones.
 */
package com.pl.library.fdp.events.data.records

import com.pl.library.fdp.events.data.entities.AuditRecord
import com.pl.library.fdp.events.data.entities.ConsentType

/**
 * Stores consent audit records and syncs pending ones.
 */
interface AuditRecordsRepository {

    suspend fun insertRecord(id: String, consentType: ConsentType)

    suspend fun loadRecord(id: String): AuditRecord?

    suspend fun syncRecords()

    suspend fun isPending(id: String): Boolean

    suspend fun hasRecord(id: String): Boolean

    suspend fun hasPendingRecords(): Boolean

}
