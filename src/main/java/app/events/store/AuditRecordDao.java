package app.events.store;

/**
 * Declares no methods; callers use AuditRecordDaoImpl directly for getById.
 */
public interface AuditRecordDao {
}
