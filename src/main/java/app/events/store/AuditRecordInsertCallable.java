package app.events.store;

import com.pl.library.fdp.events.data.entities.AuditRecord;

import java.util.concurrent.Callable;

import o.t;

/**
 * Inserts one record inside its own transaction.
 */
public class AuditRecordInsertCallable implements Callable {
    public final AuditRecordDaoImpl dao;
    public final AuditRecord record;

    public AuditRecordInsertCallable(AuditRecordDaoImpl auditRecordDaoImpl, AuditRecord auditRecord) {
        this.dao = auditRecordDaoImpl;
        this.record = auditRecord;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.e(this.record);
            // Success is marked only after the insert returns; an exception leaves it unmarked, so
            // endTransaction rolls back.
            this.dao.database.setTransactionSuccessful();
            return t.a;
        } finally {
            AuditRecordDaoImpl auditRecordDaoImpl = this.dao;
            auditRecordDaoImpl.database.endTransaction();
        }
    }
}
