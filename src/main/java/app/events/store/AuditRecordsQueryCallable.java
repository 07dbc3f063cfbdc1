/*
 * Callable that runs a caller-supplied RoomSQLiteQuery against the audit DAO's database and maps
 * every result row to an AuditRecord, converting the type text with the DAO's converter. Each call
 * releases the query in its finally block, so the query passed in should not be reused after call
 * returns. The columns are found by name, so the query must select id, type, sessionId,
 * createdAtMs and isPending.
 */
package app.events.store;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.AuditRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class AuditRecordsQueryCallable implements Callable<List<AuditRecord>> {
    public final AuditRecordDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public AuditRecordsQueryCallable(AuditRecordDaoImpl auditRecordDaoImpl, RoomSQLiteQuery query) {
        this.dao = auditRecordDaoImpl;
        this.statement = query;
    }

    @Override
    public List<AuditRecord> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // A missing column throws before any row is read; the finally block still closes the
            // cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
            int createdAtMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMs");
            int isPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPending");
            // Presized to the row count; an empty result gives an empty list, never null.
            ArrayList<AuditRecord> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // isPending is true for any non-zero int, and a NULL type column throws inside
                // toConsentType.
                arrayList.add(new AuditRecord(cursor.getString(idIndex), this.dao.consentTypeConverter.toConsentType(cursor.getString(typeIndex)), cursor.getString(sessionIdIndex), cursor.getLong(createdAtMsIndex), cursor.getInt(isPendingIndex) != 0));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
