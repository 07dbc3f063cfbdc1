package app.events.store;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.AuditRecord;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads every AuditRecord row the given query returns into a list.
 */
public class AuditRecordsQueryCallable implements Callable {
    public final AuditRecordDaoImpl dao;
    public final x.y.l statement;

    public AuditRecordsQueryCallable(AuditRecordDaoImpl auditRecordDaoImpl, x.y.l query) {
        this.dao = auditRecordDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() {
        Cursor cursor = x.y.r.b_2.b(this.dao.database, this.statement, false, null);
        try {
            // Columns are found by name, so the query must select id, type, sessionId, createdAtMs
            // and isPending.
            int idIndex = x.w.a.i(cursor, "id");
            int typeIndex = x.w.a.i(cursor, "type");
            int sessionIdIndex = x.w.a.i(cursor, "sessionId");
            int createdAtMsIndex = x.w.a.i(cursor, "createdAtMs");
            int isPendingIndex = x.w.a.i(cursor, "isPending");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new AuditRecord(cursor.getString(idIndex), this.dao.consentTypeConverter.toConsentType(cursor.getString(typeIndex)), cursor.getString(sessionIdIndex), cursor.getLong(createdAtMsIndex), cursor.getInt(isPendingIndex) != 0));
            }
            return arrayList;
        } finally {
            // Runs on success and failure alike, so the cursor never stays open.
            cursor.close();
            this.statement.g();
        }
    }
}
