/*
 * Room data-access implementation that writes and reads rows of the Attributes table. insertAll
 * passes a Callable to CoroutinesRoom.execute, and that Callable wraps the shared insertionAdapter
 * in one transaction so that a batch commits as a whole or not at all. getAll binds the event id
 * into a pooled RoomSQLiteQuery before its Callable runs, then maps each cursor row back to an
 * Attribute. The type column is written from AttributeType.getSerialisedName and read back by
 * matching the codes "b" and "l", so the write side and the read side must agree on those codes.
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

import com.pl.library.fdp.events.data.database.dao.AttributesDao;
import com.pl.library.fdp.events.data.entities.Attribute;
import com.pl.library.fdp.events.data.entities.AttributeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import kotlin.Unit;

import app.consent.convert.AttributeTypeConverter;

public final class AttributesDaoImpl implements AttributesDao {
    /**
     * Passed only to Objects.requireNonNull, in bind and in getAll; no conversion goes through it.
     */
    public final AttributeTypeConverter attributeTypeConverter = new AttributeTypeConverter();
    public final RoomDatabase database;
    /**
     * Built once in the constructor and reused by every insertAll call; its bind fills the five
     * placeholders of createQuery in column order: id, eventId, key, value, type.
     */
    public final EntityInsertionAdapter<Attribute> insertionAdapter;

    public AttributesDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                Attribute attribute = (Attribute) item;
                // Each absent string field is bound with bindNull, so the column stores SQL NULL
                // rather than an empty string.
                if (attribute.getId() == null) {
                    statement.bindNull(1);
                } else {
                    String id = attribute.getId();
                    statement.bindString(1, id);
                }
                if (attribute.getEventId() == null) {
                    statement.bindNull(2);
                } else {
                    String eventId = attribute.getEventId();
                    statement.bindString(2, eventId);
                }
                if (attribute.getKey() == null) {
                    statement.bindNull(3);
                } else {
                    String key = attribute.getKey();
                    statement.bindString(3, key);
                }
                if (attribute.getValue() == null) {
                    statement.bindNull(4);
                } else {
                    String value = attribute.getValue();
                    statement.bindString(4, value);
                }
                // The type column stores the type's serialised name
                AttributeTypeConverter converter = AttributesDaoImpl.this.attributeTypeConverter;
                AttributeType type = attribute.getType();
                Objects.requireNonNull(converter);
                // A null type throws here, so an Attribute without a type stops the insert and
                // rolls back the whole batch.
                Intrinsics.checkNotNullParameter(type, "itemType");
                String serialisedName = type.getSerialisedName();
                SupportSQLiteStatement program = statement;
                if (serialisedName == null) {
                    program.bindNull(5);
                } else {
                    program.bindString(5, serialisedName);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT: any constraint conflict makes the statement throw instead of replacing
                // a row, which rolls back the entire insertAll batch.
                return "INSERT OR ABORT INTO `Attributes` (`id`,`eventId`,`key`,`value`,`type`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object insertAll(List<Attribute> list, Continuation<? super Unit> continuation) {
        // The true flag asks Room to run the Callable in a transaction context; when it finishes,
        // the continuation resumes the suspended caller with Unit.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                AttributesDaoImpl.this.database.beginTransaction();
                try {
                    EntityInsertionAdapter<Attribute> adapter = AttributesDaoImpl.this.insertionAdapter;
                    Iterable iterable = list;
                    // One compiled statement is rebound and executed per item, then released
                    // even if an insert throws.
                    adapter.insert(iterable);
                    // Reached only if every item inserted without throwing; endTransaction then
                    // commits, and on any exception it rolls back instead.
                    AttributesDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AttributesDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(String eventId, Continuation<? super List<Attribute>> continuation) {
        // Acquired from Room's query pool with one bind slot; the finally block inside call
        // releases it exactly once after the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Attributes WHERE eventId = ?", 1);
        // A null eventId binds NULL, and because eventId = NULL is never true in SQL, getAll then
        // returns an empty list.
        if (eventId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, eventId);
        }
        // false: a read, run without an enclosing transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(AttributesDaoImpl.this.database, query, false, null);
                ArrayList list;
                try {
                    // Column indices are looked up by name once, so a missing column throws before
                    // any row is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int eventIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventId");
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    // Presized to the row count; when nothing matches, the method returns an empty
                    // list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String attributeEventId = cursor.getString(eventIdIndex);
                        String key = cursor.getString(keyIndex);
                        String value = cursor.getString(valueIndex);
                        String typeName = cursor.getString(typeIndex);
                        // Maps the stored type code back to an AttributeType
                        Objects.requireNonNull(AttributesDaoImpl.this.attributeTypeConverter);
                        // A NULL type column throws here, so every stored row must carry a type
                        // code.
                        Intrinsics.checkNotNullParameter(typeName, "value");
                        int hashCode = typeName.hashCode();
                        AttributeType type;
                        // BOOLEAN only when the code passes the first hash check and equals "b",
                        // LONG only when it passes the second and equals "l"; any other value,
                        // such as "s" or "x", falls back to STRING.
                        if (hashCode != 98) {
                            if (hashCode == 108 && typeName.equals("l")) {
                                type = AttributeType.LONG;
                            } else {
                                type = AttributeType.STRING;
                            }
                        } else if (typeName.equals("b")) {
                            type = AttributeType.BOOLEAN;
                        } else {
                            type = AttributeType.STRING;
                        }
                        list.add(new Attribute(id, attributeEventId, key, value, type));
                    }
                } finally {
                    // The cursor is closed and the pooled query released even if a column lookup
                    // or the type check throws.
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }
}
