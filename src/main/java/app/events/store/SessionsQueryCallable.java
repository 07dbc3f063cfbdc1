/*
 * Callable that runs a caller-supplied query on the session DAO's database and maps each row to a
 * Session, with the same column lookup and mapping as SessionsListCallable. It closes the cursor
 * and releases the query in its finally block, so the query passed in should not be reused after
 * call returns.
 */
package app.events.store;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class SessionsQueryCallable implements Callable<List<Session>> {
    public final SessionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SessionsQueryCallable(SessionDaoImpl sessionDaoImpl, RoomSQLiteQuery query) {
        this.dao = sessionDaoImpl;
        this.statement = query;
    }

    @Override
    public List<Session> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // A missing id or createdAtMs column throws before any row is read; the finally block
            // still closes the cursor and releases the query.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int createdAtMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMs");
            // Presized to the row count; no rows give an empty list, never null.
            ArrayList<Session> arrayList = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                // A NULL createdAtMs reads as 0 through getLong, so it cannot be told apart from a
                // stored 0.
                arrayList.add(new Session(cursor.getString(idIndex), cursor.getLong(createdAtMsIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
