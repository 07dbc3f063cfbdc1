/*
 * Callable that inserts one AuditRecord through the DAO's shared insertion adapter inside a
 * transaction and returns Unit; because that adapter uses INSERT OR REPLACE, an existing
 * conflicting row is overwritten.
 */
package app.events.store;

import com.pl.library.fdp.events.data.entities.AuditRecord;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class AuditRecordInsertCallable implements Callable<Unit> {
    public final AuditRecordDaoImpl dao;
    public final AuditRecord record;

    public AuditRecordInsertCallable(AuditRecordDaoImpl auditRecordDaoImpl, AuditRecord auditRecord) {
        this.dao = auditRecordDaoImpl;
        this.record = auditRecord;
    }

    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.record);
            // Skipped if insert throws, so the endTransaction in finally rolls the insert back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            AuditRecordDaoImpl auditRecordDaoImpl = this.dao;
            auditRecordDaoImpl.database.endTransaction();
        }
    }
}
