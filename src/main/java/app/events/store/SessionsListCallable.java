/*
 * Callable that runs a caller-supplied query on the session DAO's database and maps each row to a
 * Session built from its id and createdAtMs. The query is released in the finally block, so the
 * instance passed in should not be reused afterwards.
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

public class SessionsListCallable implements Callable<List<Session>> {
    public final SessionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SessionsListCallable(SessionDaoImpl sessionDaoImpl, RoomSQLiteQuery query) {
        this.dao = sessionDaoImpl;
        this.statement = query;
    }

    @Override
    public List<Session> call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Columns are looked up by name, so the query must select both id and createdAtMs; a
            // missing one throws before any row is read.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int createdAtMsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAtMs");
            // Presized to the row count; an empty result gives an empty list, never null.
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
