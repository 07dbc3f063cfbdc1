package app.events.store;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.Session;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Uses the same row mapping as SessionsQueryCallable; no rows yields an empty list.
 */
public class SessionsListCallable implements Callable {
    public final SessionDaoImpl dao;
    public final x.y.l statement;

    public SessionsListCallable(SessionDaoImpl sessionDaoImpl, x.y.l query) {
        this.dao = sessionDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() {
        Cursor cursor = x.y.r.b_2.b(this.dao.database, this.statement, false, null);
        try {
            // Columns are resolved by name, so the query must return id and createdAtMs.
            int idIndex = x.w.a.i(cursor, "id");
            int createdAtMsIndex = x.w.a.i(cursor, "createdAtMs");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new Session(cursor.getString(idIndex), cursor.getLong(createdAtMsIndex)));
            }
            return arrayList;
        } finally {
            // Runs on success and failure alike, so the cursor never stays open.
            cursor.close();
            this.statement.g();
        }
    }
}
