package app.events.store;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.AuditRecord;
import com.pl.library.fdp.events.data.entities.ConsentType;

import java.util.Objects;
import java.util.concurrent.Callable;

import app.consent.convert.ConsentTypeConverter;

/**
 * Persists AuditRecord rows; the consent type is stored as text and read back through
 * ConsentTypeConverter.
 */
public final class AuditRecordDaoImpl implements AuditRecordDao {
    public final ConsentTypeConverter consentTypeConverter = new ConsentTypeConverter();
    public final x.y.j database;
    public final x.y.e<AuditRecord> insertionAdapter;

    public AuditRecordDaoImpl(x.y.j database) {
        this.database = database;
        this.insertionAdapter = new x.y.e(database) {
            @Override
            public void d(x.b0.a.f statement, Object item) {
                AuditRecord record = (AuditRecord) item;
                if (record.getId() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(1);
                } else {
                    String id = record.getId();
                    ((x.b0.a.g.e) statement).e.bindString(1, id);
                }
                ConsentTypeConverter converter = AuditRecordDaoImpl.this.consentTypeConverter;
                ConsentType type = record.getType();
                Objects.requireNonNull(converter);
                o.a0.c.j.e(type, "type");
                // Stored text is read back by toConsentType, which maps anything except "GRANT" to
                // Revoke.
                String serializedValue = type.getSerializedValue();
                if (serializedValue == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(2);
                } else {
                    ((x.b0.a.g.e) statement).e.bindString(2, serializedValue);
                }
                if (record.getSessionId() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(3);
                } else {
                    String sessionId = record.getSessionId();
                    ((x.b0.a.g.e) statement).e.bindString(3, sessionId);
                }
                long createdAtMs = record.getCreatedAtMs();
                x.b0.a.g.e program = (x.b0.a.g.e) statement;
                program.e.bindLong(4, createdAtMs);
                // The boolean is stored as 1 or 0; reads treat any non-zero value as pending.
                long pending = (long) (record.isPending() ? 1 : 0);
                program.e.bindLong(5, pending);
            }

            @Override
            public String b() {
                // OR REPLACE: a row conflicting on a unique column is deleted and replaced, not
                // rejected.
                return "INSERT OR REPLACE INTO `AuditRecords` (`id`,`type`,`sessionId`,`createdAtMs`,`isPending`) VALUES (?,?,?,?,?)";
            }
        };
    }

    /**
     * Returns null through the continuation when no row has this id; a null id binds NULL and
     * matches nothing.
     */
    public Object getById(String id, o.y.d<? super AuditRecord> continuation) {
        x.y.l query = x.y.l.c("SELECT * FROM AuditRecords WHERE id = ? LIMIT 1", 1);
        if (id == null) {
            query.e(1);
        } else {
            query.f(1, id);
        }
        return x.y.b_2.a(this.database, false, new Callable() {
            @Override
            public Object call() {
                AuditRecord record = null;
                Cursor cursor = x.y.r.b_2.b(AuditRecordDaoImpl.this.database, query, false, null);
                try {
                    int idIndex = x.w.a.i(cursor, "id");
                    int typeIndex = x.w.a.i(cursor, "type");
                    int sessionIdIndex = x.w.a.i(cursor, "sessionId");
                    int createdAtMsIndex = x.w.a.i(cursor, "createdAtMs");
                    int isPendingIndex = x.w.a.i(cursor, "isPending");
                    // Because of LIMIT 1 there is at most one row, and only the first row is read.
                    if (cursor.moveToFirst()) {
                        String recordId = cursor.getString(idIndex);
                        String typeName = cursor.getString(typeIndex);
                        ConsentType type = AuditRecordDaoImpl.this.consentTypeConverter.toConsentType(typeName);
                        String sessionId = cursor.getString(sessionIdIndex);
                        long createdAtMs = cursor.getLong(createdAtMsIndex);
                        boolean pending = cursor.getInt(isPendingIndex) != 0;
                        record = new AuditRecord(recordId, type, sessionId, createdAtMs, pending);
                    }
                } finally {
                    // Released on the found path, the not-found path and on error.
                    cursor.close();
                    query.g();
                }
                return record;
            }
        }, continuation);
    }
}
