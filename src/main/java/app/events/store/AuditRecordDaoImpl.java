/*
 * Room data-access implementation for the AuditRecords table that pairs an insertion adapter with
 * a single-row lookup by id. The adapter writes a ConsentType as its serialized value, and getById
 * maps the stored text back through consentTypeConverter, so any text not matched as Grant reads
 * back as Revoke. The fields are public, and AuditRecordInsertCallable and
 * AuditRecordsQueryCallable use the same database, adapter and converter through them.
 */
package app.events.store;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.CoroutinesRoom;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.AuditRecord;
import com.pl.library.fdp.events.data.entities.ConsentType;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.consent.convert.ConsentTypeConverter;

public final class AuditRecordDaoImpl implements AuditRecordDao {
    /**
     * Used when reading, through toConsentType; on the write side it is only null-checked, because
     * serialization goes through ConsentType itself.
     */
    public final ConsentTypeConverter consentTypeConverter = new ConsentTypeConverter();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AuditRecord> insertionAdapter;

    public AuditRecordDaoImpl(RoomDatabase database) {
        this.database = database;
        // The bind order must match createQuery: id, type, sessionId, createdAtMs, isPending.
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                AuditRecord record = (AuditRecord) item;
                if (record.getId() == null) {
                    statement.bindNull(1);
                } else {
                    String id = record.getId();
                    statement.bindString(1, id);
                }
                ConsentTypeConverter converter = AuditRecordDaoImpl.this.consentTypeConverter;
                ConsentType type = record.getType();
                Objects.requireNonNull(converter);
                // A null type throws before any serialization, which aborts the enclosing insert
                // transaction.
                Intrinsics.checkNotNullParameter(type, "type");
                String serializedValue = type.getSerializedValue();
                if (serializedValue == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, serializedValue);
                }
                if (record.getSessionId() == null) {
                    statement.bindNull(3);
                } else {
                    String sessionId = record.getSessionId();
                    statement.bindString(3, sessionId);
                }
                // createdAtMs is a primitive long and is always bound, so the column never
                // receives NULL from this adapter.
                long createdAtMs = record.getCreatedAtMs();
                SupportSQLiteStatement program = statement;
                program.bindLong(4, createdAtMs);
                // The flag is stored as 1 or 0; getById treats any non-zero stored int as pending.
                long pending = (long) (record.isPending() ? 1 : 0);
                program.bindLong(5, pending);
            }

            @Override
            public String createQuery() {
                // OR REPLACE: a record that conflicts with an existing row overwrites it instead
                // of failing, so re-inserting the same record updates it in place.
                return "INSERT OR REPLACE INTO `AuditRecords` (`id`,`type`,`sessionId`,`createdAtMs`,`isPending`) VALUES (?,?,?,?,?)";
            }
        };
    }

    /**
     * Binds the id right away, then lets CoroutinesRoom run the lookup as a read without a
     * transaction and resume the caller with the record or null.
     */
    public Object getById(String id, Continuation<? super AuditRecord> continuation) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM AuditRecords WHERE id = ? LIMIT 1", 1);
        // A null id binds NULL, which no row can equal in SQL, so the result is then null.
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public Object call() {
                // Stays null when no row matches, and the caller receives it as a null
                // AuditRecord.
                AuditRecord record = null;
                Cursor cursor = DBUtil.query(AuditRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int createdAtMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMs");
                    int isPendingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPending");
                    // The query has LIMIT 1 and the code reads only with moveToFirst, so at most
                    // one row is mapped.
                    if (cursor.moveToFirst()) {
                        String recordId = cursor.getString(idIndex);
                        String typeName = cursor.getString(typeIndex);
                        // A NULL type column makes toConsentType throw its null-parameter check,
                        // and the finally block still cleans up.
                        ConsentType type = AuditRecordDaoImpl.this.consentTypeConverter.toConsentType(typeName);
                        String sessionId = cursor.getString(sessionIdIndex);
                        long createdAtMs = cursor.getLong(createdAtMsIndex);
                        boolean pending = cursor.getInt(isPendingIndex) != 0;
                        record = new AuditRecord(recordId, type, sessionId, createdAtMs, pending);
                    }
                } finally {
                    // Closing and releasing run on every path, including when a missing column
                    // throws.
                    cursor.close();
                    query.release();
                }
                return record;
            }
        }, continuation);
    }
}
