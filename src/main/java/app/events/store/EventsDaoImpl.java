package app.events.store;

import android.database.Cursor;

import com.pl.library.fdp.events.data.database.dao.EventsDao;
import com.pl.library.fdp.events.data.entities.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import o.t;

import x.y.n;

/**
 * Stores Event rows and deletes a session's events; the delete reuses one shared compiled
 * statement.
 */
public final class EventsDaoImpl implements EventsDao {
    public final x.y.j database;
    public final n deleteSessionEventsStatement;
    public final x.y.e<Event> insertionAdapter;

    public EventsDaoImpl(x.y.j database) {
        this.database = database;
        this.insertionAdapter = new x.y.e(database) {
            @Override
            public void d(x.b0.a.f statement, Object item) {
                Event event = (Event) item;
                if (event.getSessionId() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(1);
                } else {
                    String sessionId = event.getSessionId();
                    ((x.b0.a.g.e) statement).e.bindString(1, sessionId);
                }
                if (event.getLabel() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(2);
                } else {
                    String label = event.getLabel();
                    ((x.b0.a.g.e) statement).e.bindString(2, label);
                }
                // The timestamp is bound as a long; id comes last, matching its position in the
                // column list.
                long timestamp = event.getTimestamp();
                x.b0.a.g.e program = (x.b0.a.g.e) statement;
                program.e.bindLong(3, timestamp);
                if (event.getId() == null) {
                    program.e.bindNull(4);
                } else {
                    String id = event.getId();
                    program.e.bindString(4, id);
                }
            }

            @Override
            public String b() {
                // OR ABORT: inserting a conflicting row throws, and insert's transaction rolls
                // back.
                return "INSERT OR ABORT INTO `Events` (`sessionId`,`label`,`timestamp`,`id`) VALUES (?,?,?,?)";
            }
        };
        this.deleteSessionEventsStatement = new n(database) {
            @Override
            public String b() {
                return "DELETE FROM Events WHERE sessionId = ?";
            }
        };
    }

    @Override
    public Object insert(Event event, o.y.d<? super t> continuation) {
        // The insert runs inside a transaction and commits only if insertionAdapter.e returns
        // normally.
        return x.y.b_2.a(this.database, true, new Callable() {
            @Override
            public Object call() {
                EventsDaoImpl.this.database.beginTransaction();
                try {
                    EventsDaoImpl.this.insertionAdapter.e(event);
                    EventsDaoImpl.this.database.setTransactionSuccessful();
                    return t.a;
                } finally {
                    EventsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteSessionEvents(String sessionId) {
        this.database.assertNotSuspendingTransaction();
        x.b0.a.f statement = this.deleteSessionEventsStatement.a();
        if (sessionId == null) {
            ((x.b0.a.g.e) statement).e.bindNull(1);
        } else {
            ((x.b0.a.g.e) statement).e.bindString(1, sessionId);
        }
        this.database.beginTransaction();
        x.b0.a.g.f executed;
        try {
            executed = (x.b0.a.g.f) statement;
            executed.a();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.deleteSessionEventsStatement.c(statement);
            throw error;
        }
        // On the success path the transaction ends before the statement is released.
        this.database.endTransaction();
        // Releases the shared statement once it is no longer in use
        n shared = this.deleteSessionEventsStatement;
        if (executed == shared.c) {
            shared.a_4.set(false);
        }
    }

    @Override
    public Object getSessionEvents(String sessionId, o.y.d<? super List<Event>> continuation) {
        // A null sessionId binds NULL and yields an empty list.
        x.y.l query = x.y.l.c("SELECT * FROM Events WHERE sessionId = ?", 1);
        if (sessionId == null) {
            query.e(1);
        } else {
            query.f(1, sessionId);
        }
        return x.y.b_2.a(this.database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = x.y.r.b_2.b(EventsDaoImpl.this.database, query, false, null);
                ArrayList list;
                try {
                    int sessionIdIndex = x.w.a.i(cursor, "sessionId");
                    int labelIndex = x.w.a.i(cursor, "label");
                    int timestampIndex = x.w.a.i(cursor, "timestamp");
                    int idIndex = x.w.a.i(cursor, "id");
                    // Rows come back in whatever order SQLite returns, because the query has no
                    // ORDER BY.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String eventSessionId = cursor.getString(sessionIdIndex);
                        String label = cursor.getString(labelIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String id = cursor.getString(idIndex);
                        list.add(new Event(eventSessionId, label, timestamp, id));
                    }
                } finally {
                    // The cursor and query are released even if reading a row throws.
                    cursor.close();
                    query.g();
                }
                return list;
            }
        }, continuation);
    }
}
