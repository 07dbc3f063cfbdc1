/*
 * Uploads consent audit records still marked as pending to the events API, then writes each
 * accepted record back as no longer pending. syncData reads the pending rows through a raw Room
 * query on the DAO's database. For each record it builds a ConsentDto from the installation id,
 * the current identity and the record's own fields, then posts it. On success it stores a
 * non-pending copy of the record. The returned flag is false if any post failed, and true
 * otherwise, including when nothing was pending.
 */
package app.records.sync

import app.events.store.AuditRecordDao
import app.events.store.AuditRecordDaoImpl
import app.events.store.AuditRecordInsertCallable
import app.events.store.AuditRecordsQueryCallable
import com.pl.library.fdp.events.data.api.EventsApi
import com.pl.library.fdp.events.data.entities.AuditRecord
import com.pl.library.fdp.events.data.network.dtos.ConsentDto
import com.pl.library.fdp.events.data.network.dtos.MetadataDto
import com.pl.library.fdp.identity.data.repositories.IdentityRepository
import com.pl.library.fdp.installation.data.repositories.InstallationRepository
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncService
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery

class RecordsSyncService(
    private val eventsApiService: EventsApi,
    private val auditRecordDao: AuditRecordDao,
    private val identityRepository: IdentityRepository,
    private val installationRepository: InstallationRepository,
    private val loggingService: LoggingService,
) : SyncService {

    override suspend fun syncData(): Boolean {
        // Pending records are read straight from the DAO's database
        val auditRecordDaoImpl = auditRecordDao as AuditRecordDaoImpl
        // The query has no bind arguments, so the argument count is 0.
        val pendingRecordsQuery = RoomSQLiteQuery.acquire("SELECT * FROM AuditRecords WHERE isPending = 1", 0)
        // Passing false runs the read outside a transaction.
        val pendingAuditRecords: List<AuditRecord> = CoroutinesRoom.execute(
            auditRecordDaoImpl.database,
            false,
            AuditRecordsQueryCallable(auditRecordDaoImpl, pendingRecordsQuery)
        )
        loggingService.logI("Records >>> Sync >>> RUNNING >>> ${pendingAuditRecords.size} records found for sync")
        // A failed post only clears this flag, and the loop still tries the remaining records, so
        // one rejected record does not block the others.
        var syncSuccessful = true
        
        // With no pending rows, no network call is made and the result is true.
        if(pendingAuditRecords.isEmpty()) {
            return syncSuccessful
        }

        // The installation id is read once and shared by every record, while the identity is
        // fetched again for each record.
        val installationId = installationRepository.getInstallationId()
        
        pendingAuditRecords
            .forEach { auditRecord ->
        
                val identity = identityRepository.getIdentity()
                
                val metadataDto = MetadataDto(deviceIdentifier = installationId, sessionId = auditRecord.sessionId, identity = identity)
                // A record whose id is FDP_OptIn is sent with an empty tcString; any other record
                // sends its id as the tcString.
                val consentId = if (auditRecord.id == "FDP_OptIn") "" else auditRecord.id
                val consentDto = ConsentDto(
                    metadata = metadataDto,
                    tcString = consentId,
                    timestamp = auditRecord.createdAtMs,
                    type = auditRecord.type.serializedValue
                )
                
                val response = eventsApiService.postConsent(consentDto)
                if(response.isSuccessful) {
                    // Stores the record again, no longer marked as pending
                    val syncedRecord = auditRecord.copy(isPending = false)
                    // Passing true runs the write inside a transaction.
                    CoroutinesRoom.execute(auditRecordDaoImpl.database, true, AuditRecordInsertCallable(auditRecordDaoImpl, syncedRecord))
                    loggingService.logI("Records >>> Sync >>> SUCCESS >>> $auditRecord")

                } else {
                    loggingService.logI("Records >>> Sync >>> FAILED >>> Http code = ${response.code()}, record = $auditRecord")
                    syncSuccessful = false
                }
            }
        return syncSuccessful
    }
}
