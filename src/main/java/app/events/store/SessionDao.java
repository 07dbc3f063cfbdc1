/*
 * Declares an empty interface with no methods, which SessionDaoImpl implements.
 */
package app.events.store;

public interface SessionDao {
}
