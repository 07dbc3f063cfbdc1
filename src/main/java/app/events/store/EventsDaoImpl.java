/*
 * Room data-access implementation for the Events table with three operations: a suspending
 * single-event insert, a blocking delete of all events for a session, and a suspending query for a
 * session's events. The insert and the delete each run in their own transaction. The delete reuses
 * one SharedSQLiteStatement, which must be acquired, bound, executed and then released in that
 * order. Reads use a pooled RoomSQLiteQuery that is bound before CoroutinesRoom.execute runs the
 * Callable and released after the cursor is closed.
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

import android.database.Cursor;

import com.pl.library.fdp.events.data.database.dao.EventsDao;
import com.pl.library.fdp.events.data.entities.Event;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;

public final class EventsDaoImpl implements EventsDao {
    public final RoomDatabase database;
    /**
     * Shared across calls: each deleteSessionEvents call must release what it acquired, on success
     * and on failure, so that later calls can reuse it.
     */
    public final SharedSQLiteStatement deleteSessionEventsStatement;
    public final EntityInsertionAdapter<Event> insertionAdapter;

    public EventsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                Event event = (Event) item;
                // The bind order must match the placeholders in createQuery: sessionId, label,
                // timestamp, id.
                if (event.getSessionId() == null) {
                    statement.bindNull(1);
                } else {
                    String sessionId = event.getSessionId();
                    statement.bindString(1, sessionId);
                }
                if (event.getLabel() == null) {
                    statement.bindNull(2);
                } else {
                    String label = event.getLabel();
                    statement.bindString(2, label);
                }
                // timestamp is a primitive long and is always bound, never NULL.
                long timestamp = event.getTimestamp();
                SupportSQLiteStatement program = statement;
                program.bindLong(3, timestamp);
                if (event.getId() == null) {
                    program.bindNull(4);
                } else {
                    String id = event.getId();
                    program.bindString(4, id);
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT: a constraint conflict throws, so insert fails and its transaction
                // rolls back without writing the event.
                return "INSERT OR ABORT INTO `Events` (`sessionId`,`label`,`timestamp`,`id`) VALUES (?,?,?,?)";
            }
        };
        this.deleteSessionEventsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A NULL sessionId bound here matches no rows, because SQL equality with NULL is
                // never true.
                return "DELETE FROM Events WHERE sessionId = ?";
            }
        };
    }

    @Override
    public Object insert(Event event, Continuation<? super Unit> continuation) {
        // The insert runs inside a transaction and commits only if insertionAdapter.insert returns
        // normally.
        return CoroutinesRoom.execute(this.database, true, new Callable() {
            @Override
            public Object call() {
                EventsDaoImpl.this.database.beginTransaction();
                try {
                    EventsDaoImpl.this.insertionAdapter.insert(event);
                    EventsDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    EventsDaoImpl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public void deleteSessionEvents(String sessionId) {
        // Fails fast when the current thread is inside a suspending Room transaction, where this
        // blocking call must not run.
        this.database.assertNotSuspendingTransaction();
        // Binding happens before beginTransaction, so only executeUpdateDelete runs inside the
        // transaction.
        SupportSQLiteStatement statement = this.deleteSessionEventsStatement.acquire();
        if (sessionId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, sessionId);
        }
        this.database.beginTransaction();
        SupportSQLiteStatement executed;
        try {
            executed = statement;
            executed.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } catch (Throwable error) {
            this.database.endTransaction();
            this.deleteSessionEventsStatement.release(statement);
            throw error;
        }
        // Normal path: ends the transaction after it was marked successful, which commits the
        // delete.
        this.database.endTransaction();
        // Releases the shared statement once it is no longer in use
        this.deleteSessionEventsStatement.release(executed);
    }

    @Override
    public Object getSessionEvents(String sessionId, Continuation<? super List<Event>> continuation) {
        // Acquired from Room's pool with one bind slot and released in the Callable's finally
        // block once the cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Events WHERE sessionId = ?", 1);
        // A null sessionId binds NULL, so the query matches nothing and returns an empty list.
        if (sessionId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, sessionId);
        }
        // false: a plain read run without a transaction; the continuation resumes the caller with
        // the list.
        return CoroutinesRoom.execute(this.database, false, new Callable() {
            @Override
            public Object call() {
                Cursor cursor = DBUtil.query(EventsDaoImpl.this.database, query, false, null);
                ArrayList list;
                try {
                    // A missing column throws before any row is read, and the finally block still
                    // cleans up.
                    int sessionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Presized to the row count; no matches give an empty list, never null.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        String eventSessionId = cursor.getString(sessionIdIndex);
                        String label = cursor.getString(labelIndex);
                        long timestamp = cursor.getLong(timestampIndex);
                        String id = cursor.getString(idIndex);
                        list.add(new Event(eventSessionId, label, timestamp, id));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return list;
            }
        }, continuation);
    }
}
