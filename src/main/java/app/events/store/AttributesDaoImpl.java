package app.events.store;

import android.database.Cursor;

import com.pl.library.fdp.events.data.database.dao.AttributesDao;
import com.pl.library.fdp.events.data.entities.Attribute;
import com.pl.library.fdp.events.data.entities.AttributeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import o.t;

import app.consent.convert.AttributeTypeConverter;

/**
 * Stores Attribute rows; the type column holds a short code that is read back as an AttributeType.
 */
public final class AttributesDaoImpl implements AttributesDao {
    public final AttributeTypeConverter attributeTypeConverter = new AttributeTypeConverter();
    public final x.y.j database;
    public final x.y.e<Attribute> insertionAdapter;

    public AttributesDaoImpl(x.y.j database) {
        this.database = database;
        // Binds one Attribute to the five placeholders in the SQL below; the index order must
        // match the column list.
        this.insertionAdapter = new x.y.e(database) {
            @Override
            public void d(x.b0.a.f statement, Object item) {
                Attribute attribute = (Attribute) item;
                if (attribute.getId() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(1);
                } else {
                    String id = attribute.getId();
                    ((x.b0.a.g.e) statement).e.bindString(1, id);
                }
                if (attribute.getEventId() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(2);
                } else {
                    String eventId = attribute.getEventId();
                    ((x.b0.a.g.e) statement).e.bindString(2, eventId);
                }
                if (attribute.getKey() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(3);
                } else {
                    String key = attribute.getKey();
                    ((x.b0.a.g.e) statement).e.bindString(3, key);
                }
                if (attribute.getValue() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(4);
                } else {
                    String value = attribute.getValue();
                    ((x.b0.a.g.e) statement).e.bindString(4, value);
                }
                // The type column stores the type's serialised name
                AttributeTypeConverter converter = AttributesDaoImpl.this.attributeTypeConverter;
                AttributeType type = attribute.getType();
                Objects.requireNonNull(converter);
                o.a0.c.j.e(type, "itemType");
                // A null serialised name is stored as SQL NULL in the type column.
                String serialisedName = type.getSerialisedName();
                x.b0.a.g.e program = (x.b0.a.g.e) statement;
                if (serialisedName == null) {
                    program.e.bindNull(5);
                } else {
                    program.e.bindString(5, serialisedName);
                }
            }

            @Override
            public String b() {
                // OR ABORT: a constraint conflict fails the statement, and inside insertAll that
                // rolls back the whole batch.
                return "INSERT OR ABORT INTO `Attributes` (`id`,`eventId`,`key`,`value`,`type`) VALUES (?,?,?,?,?)";
            }
        };
    }

    @Override
    public Object insertAll(List<Attribute> list, o.y.d<? super t> continuation) {
        return x.y.b_2.a(this.database, true, new Callable() {
            @Override
            public Object call() {
                AttributesDaoImpl.this.database.beginTransaction();
                try {
                    x.y.e<Attribute> adapter = AttributesDaoImpl.this.insertionAdapter;
                    Iterable iterable = list;
                    // One compiled statement is rebound and executed per item, then released in
                    // the finally even if an insert throws.
                    x.b0.a.f statement = adapter.a();
                    try {
                        for (Object item : iterable) {
                            ((x.y.e) adapter).d(statement, item);
                            ((x.b0.a.g.f) statement).f.executeInsert();
                        }
                    } finally {
                        adapter.c(statement);
                    }
                    // Reached only when every insert succeeded; otherwise endTransaction rolls
                    // back.
                    AttributesDaoImpl.this.database.setTransactionSuccessful();
                    return t.a;
                } finally {
                    AttributesDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(String eventId, o.y.d<? super List<Attribute>> continuation) {
        // A null eventId binds NULL, and "eventId = NULL" matches no row, so the result is empty.
        x.y.l query = x.y.l.c("SELECT * FROM Attributes WHERE eventId = ?", 1);
        if (eventId == null) {
            query.e(1);
        } else {
            query.f(1, eventId);
        }
        return x.y.b_2.a(this.database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = x.y.r.b_2.b(AttributesDaoImpl.this.database, query, false, null);
                ArrayList list;
                try {
                    int idIndex = x.w.a.i(cursor, "id");
                    int eventIdIndex = x.w.a.i(cursor, "eventId");
                    int keyIndex = x.w.a.i(cursor, "key");
                    int valueIndex = x.w.a.i(cursor, "value");
                    int typeIndex = x.w.a.i(cursor, "type");
                    // Sized from the row count so the list does not regrow.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String id = cursor.getString(idIndex);
                        String attributeEventId = cursor.getString(eventIdIndex);
                        String key = cursor.getString(keyIndex);
                        String value = cursor.getString(valueIndex);
                        String typeName = cursor.getString(typeIndex);
                        // Maps the stored type code back to an AttributeType
                        Objects.requireNonNull(AttributesDaoImpl.this.attributeTypeConverter);
                        o.a0.c.j.e(typeName, "value");
                        // A one-character string's hashCode is its char value: "b" is 98 and "l"
                        // is 108. The equals calls confirm the match.
                        int hashCode = typeName.hashCode();
                        AttributeType type;
                        if (hashCode != 98) {
                            if (hashCode == 108 && typeName.equals("l")) {
                                type = AttributeType.LONG;
                            } else {
                                // Any code other than "l" or "b" falls back to STRING.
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
                    // The cursor and query are released even when reading a row throws.
                    cursor.close();
                    query.g();
                }
                return list;
            }
        }, continuation);
    }
}
