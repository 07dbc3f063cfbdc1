package app.events.store;

import android.database.Cursor;

import java.util.concurrent.Callable;

/**
 * Reads a single integer from the first column of the first row.
 */
public class SessionCountCallable implements Callable {
    public final SessionDaoImpl dao;
    public final x.y.l statement;

    public SessionCountCallable(SessionDaoImpl sessionDaoImpl, x.y.l query) {
        this.dao = sessionDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() {
        Cursor cursor = x.y.r.b_2.b(this.dao.database, this.statement, false, null);
        try {
            // Returns null, not zero, when there is no row or the value is NULL.
            return cursor.moveToFirst() && !cursor.isNull(0) ? Integer.valueOf(cursor.getInt(0)) : null;
        } finally {
            cursor.close();
            this.statement.g();
        }
    }
}
