/*
 * Callable that runs a caller-supplied query on the session DAO's database and returns the first
 * column of the first row as an Integer, releasing the query afterwards.
 */
package app.events.store;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class SessionCountCallable implements Callable<Integer> {
    public final SessionDaoImpl dao;
    public final RoomSQLiteQuery statement;

    public SessionCountCallable(SessionDaoImpl sessionDaoImpl, RoomSQLiteQuery query) {
        this.dao = sessionDaoImpl;
        this.statement = query;
    }

    @Override
    public Integer call() {
        Cursor cursor = DBUtil.query(this.dao.database, this.statement, false, null);
        try {
            // Returns null both when there are no rows and when the value is NULL, so callers
            // cannot tell the two apart; a stored 0 returns 0, not null.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
