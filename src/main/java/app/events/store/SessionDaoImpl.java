package app.events.store;

import com.pl.library.fdp.events.data.entities.Session;

/**
 * Holds the insert and delete statements used by the session callables.
 */
public final class SessionDaoImpl implements SessionDao {
    public final x.y.j database;
    public final x.y.d<Session> deletionAdapter;
    public final x.y.e<Session> insertionAdapter;

    public SessionDaoImpl(x.y.j database) {
        this.database = database;
        this.insertionAdapter = new x.y.e(database) {
            @Override
            public void d(x.b0.a.f statement, Object item) {
                Session session = (Session) item;
                if (session.getId() == null) {
                    ((x.b0.a.g.e) statement).e.bindNull(1);
                } else {
                    String id = session.getId();
                    ((x.b0.a.g.e) statement).e.bindString(1, id);
                }
                // Bound after id, matching the column order in the SQL below.
                long createdAtMs = session.getCreatedAtMs();
                ((x.b0.a.g.e) statement).e.bindLong(2, createdAtMs);
            }

            @Override
            public String b() {
                // OR ABORT: a session whose insert conflicts throws instead of being replaced.
                return "INSERT OR ABORT INTO `Sessions` (`id`,`createdAtMs`) VALUES (?,?)";
            }
        };
        this.deletionAdapter = new x.y.d<Session>(database) {
            @Override
            public String b() {
                return "DELETE FROM `Sessions` WHERE `id` = ?";
            }
        };
    }
}
