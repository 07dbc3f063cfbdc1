package app.events.store;

import com.pl.library.fdp.events.data.entities.AuditRecord;

import kotlin.coroutines.Continuation;

/**
 * Declares getById (Kotlin callers see it as a suspend function); inserts and queries use
 * AuditRecordDaoImpl directly.
 */
public interface AuditRecordDao {
    Object getById(String id, Continuation<? super AuditRecord> continuation);
}
