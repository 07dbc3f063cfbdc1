package app.events.store;

import com.pl.library.fdp.events.data.entities.Session;

import java.util.concurrent.Callable;

import o.t;

/**
 * Inserts one session in its own transaction.
 */
public class SessionInsertCallable implements Callable {
    public final SessionDaoImpl dao;
    public final Session session;

    public SessionInsertCallable(SessionDaoImpl sessionDaoImpl, Session session) {
        this.dao = sessionDaoImpl;
        this.session = session;
    }

    @Override
    public Object call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.e(this.session);
            // Set only after the insert returns; on an exception endTransaction rolls the insert
            // back.
            this.dao.database.setTransactionSuccessful();
            return t.a;
        } finally {
            SessionDaoImpl sessionDaoImpl = this.dao;
            sessionDaoImpl.database.endTransaction();
        }
    }
}
