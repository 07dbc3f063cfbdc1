/*
 * Callable that inserts one Session through the DAO's insertion adapter inside a transaction and
 * returns Unit.
 */
package app.events.store;

import com.pl.library.fdp.events.data.entities.Session;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class SessionInsertCallable implements Callable<Unit> {
    public final SessionDaoImpl dao;
    public final Session session;

    public SessionInsertCallable(SessionDaoImpl sessionDaoImpl, Session session) {
        this.dao = sessionDaoImpl;
        this.session = session;
    }

    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.insertionAdapter.insert(this.session);
            // Skipped if insert throws, for example on an OR ABORT conflict, so endTransaction in
            // finally rolls back.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SessionDaoImpl sessionDaoImpl = this.dao;
            sessionDaoImpl.database.endTransaction();
        }
    }
}
