/*
 * Stores consent audit records keyed by a payload hash in a Room table and decides whether a
 * background sync is needed. Inserts build a record stamped with the current session id and time,
 * then run an insert callable on the DAO's database; lookups go through getById. syncRecords asks
 * hasPendingRecords, which queries rows flagged pending, and schedules a sync only when some
 * exist. Both the insert and the pending query cast the injected DAO to AuditRecordDaoImpl to
 * reach its database, so any other DAO type fails with a ClassCastException there.
 */
package app.audit.records

import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.events.store.AuditRecordDao
import app.events.store.AuditRecordDaoImpl
import app.events.store.AuditRecordInsertCallable
import app.events.store.AuditRecordsQueryCallable
import com.pl.library.fdp.events.data.entities.AuditRecord
import com.pl.library.fdp.events.data.entities.ConsentType
import com.pl.library.fdp.events.data.records.AuditRecordsRepository
import com.pl.library.fdp.events.data.session.SessionService
import com.pl.library.fdp.services.logging.LoggingService
import com.pl.library.fdp.services.sync.SyncScheduler
import com.pl.library.fdp.services.system.SystemService

internal class AuditRecordsRepositoryImpl(
    private val syncScheduler: SyncScheduler,
    private val auditRecordDao: AuditRecordDao,
    private val sessionService: SessionService,
    private val systemService: SystemService,
    private val loggingService: LoggingService
) : AuditRecordsRepository {

    override suspend fun insertRecord(
        recordPayloadHash: String,
        consentType: ConsentType
    ) {
        // The payload hash becomes the record id that hasRecord, isPending and loadRecord look up
        // later; a null session id is replaced via orEmpty.
        val newRecord = AuditRecord(
            id = recordPayloadHash,
            type = consentType,
            sessionId = sessionService.loadCurrentSessionId().orEmpty(),
            createdAtMs = systemService.getCurrentTimeMs()
        )
        // Insert runs inside a database transaction
        val dao = auditRecordDao as AuditRecordDaoImpl
        // Suspends until the insert finishes, so the log below is reached only if execute returns
        // without throwing.
        CoroutinesRoom.execute(dao.database, true, AuditRecordInsertCallable(dao, newRecord))
        loggingService.logI(message = "Records >>> INSERTED AuditRecord >>> $newRecord")
    }

    override suspend fun hasRecord(
        recordPayloadHash: String
    ): Boolean {
        return auditRecordDao.getById(recordPayloadHash) != null
    }

    override suspend fun isPending(
        recordPayloadHash: String
    ): Boolean {
        // A missing record counts as not pending, the same as a stored record whose flag is false.
        return auditRecordDao.getById(recordPayloadHash)?.isPending ?: false
    }

    override suspend fun loadRecord(
        recordHash: String
    ): AuditRecord? {
        val record = auditRecordDao.getById(recordHash)
        loggingService.logI(message = "Records >>> LOADED AuditRecord >>> $record")
        return record
    }

    override suspend fun syncRecords() {
        // Either branch yields the message logged below; the scheduler is called only in the
        // pending branch.
        val logMessage = if (hasPendingRecords()) {
            syncScheduler.scheduleSync()
            "Records >>> SYNC SCHEDULED"
        } else "Records >>> NO SYNC REQUIRED"
        loggingService.logI(message = logMessage)
    }

    override suspend fun hasPendingRecords(): Boolean {
        val dao = auditRecordDao as AuditRecordDaoImpl
        // No bind arguments are needed because the filter is a literal; Room stores booleans as
        // integers, so 1 selects pending rows.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM AuditRecords WHERE isPending = 1", 0)
        // The false flag runs this read outside a transaction; apply logs the row count and passes
        // the list through unchanged.
        val pendingRecords = CoroutinesRoom.execute(dao.database, false, AuditRecordsQueryCallable(dao, query)).apply {
            loggingService.logI(message = "Records >>> PENDING AuditRecords >>> $size")
        }
        return pendingRecords.isNotEmpty()
    }
}
