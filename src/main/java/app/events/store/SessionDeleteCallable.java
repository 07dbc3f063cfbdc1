/*
 * Callable that deletes one Session, matched by its id, through the DAO's deletion adapter inside
 * a transaction and returns Unit.
 */
package app.events.store;

import com.pl.library.fdp.events.data.entities.Session;

import java.util.concurrent.Callable;

import kotlin.Unit;

public class SessionDeleteCallable implements Callable<Unit> {
    public final SessionDaoImpl dao;
    public final Session session;

    public SessionDeleteCallable(SessionDaoImpl sessionDaoImpl, Session session) {
        this.dao = sessionDaoImpl;
        this.session = session;
    }

    @Override
    public Unit call() {
        this.dao.database.beginTransaction();
        try {
            this.dao.deletionAdapter.handle(this.session);
            // Skipped if handle throws, so endTransaction in finally rolls the delete back; an id
            // with no matching row still commits.
            this.dao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            SessionDaoImpl sessionDaoImpl = this.dao;
            sessionDaoImpl.database.endTransaction();
        }
    }
}
