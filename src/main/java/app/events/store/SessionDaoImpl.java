/*
 * Holds the Room insert and delete adapters for the Sessions table. SessionInsertCallable and
 * SessionDeleteCallable run these adapters inside transactions, reaching them and the database
 * through the public fields. The class itself has no query or write methods and only builds the
 * two adapters once, in its constructor.
 */
package app.events.store;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;

import com.pl.library.fdp.events.data.entities.Session;

public final class SessionDaoImpl implements SessionDao {
    public final RoomDatabase database;
    public final EntityDeletionOrUpdateAdapter<Session> deletionAdapter;
    public final EntityInsertionAdapter<Session> insertionAdapter;

    public SessionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                Session session = (Session) item;
                // An absent id binds SQL NULL; the bind order matches createQuery: id, then
                // createdAtMs.
                if (session.getId() == null) {
                    statement.bindNull(1);
                } else {
                    String id = session.getId();
                    statement.bindString(1, id);
                }
                // createdAtMs is a primitive long, so it is always bound and never NULL.
                long createdAtMs = session.getCreatedAtMs();
                statement.bindLong(2, createdAtMs);
            }

            @Override
            public String createQuery() {
                // OR ABORT: a session that conflicts with an existing row throws instead of
                // replacing it, and the caller's transaction rolls back.
                return "INSERT OR ABORT INTO `Sessions` (`id`,`createdAtMs`) VALUES (?,?)";
            }
        };
        // Deletes match on id alone, so only the id is bound and createdAtMs plays no part.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<Session>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Session session) {
                if (session.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, session.getId());
                }
            }

            @Override
            public String createQuery() {
                // A session whose id matches no row deletes nothing and does not throw.
                return "DELETE FROM `Sessions` WHERE `id` = ?";
            }
        };
    }
}
