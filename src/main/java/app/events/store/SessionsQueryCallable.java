package app.events.store;

import android.database.Cursor;

import com.pl.library.fdp.events.data.entities.Session;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps every row of the given query to a Session; an empty result gives an empty list.
 */
public class SessionsQueryCallable implements Callable {
    public final SessionDaoImpl dao;
    public final x.y.l statement;

    public SessionsQueryCallable(SessionDaoImpl sessionDaoImpl, x.y.l query) {
        this.dao = sessionDaoImpl;
        this.statement = query;
    }

    @Override
    public Object call() {
        Cursor cursor = x.y.r.b_2.b(this.dao.database, this.statement, false, null);
        try {
            // Columns are looked up by name, so the query must select id and createdAtMs.
            int idIndex = x.w.a.i(cursor, "id");
            int createdAtMsIndex = x.w.a.i(cursor, "createdAtMs");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(new Session(cursor.getString(idIndex), cursor.getLong(createdAtMsIndex)));
            }
            return arrayList;
        } finally {
            cursor.close();
            this.statement.g();
        }
    }
}
