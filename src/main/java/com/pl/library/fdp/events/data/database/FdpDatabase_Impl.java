/*
 * Defines four SQLite tables for FdpDatabase under the Room library at schema version 1:
 * AuditRecords, Sessions, Events and Attributes. createOpenHelper gives Room a delegate that
 * creates, drops, opens and validates these tables. The invalidation tracker from
 * createInvalidationTracker watches the same four table names and is initialised in onOpen. Events
 * rows depend on Sessions rows, and Attributes rows depend on Events rows, through cascading
 * foreign keys, so once foreign keys are on, deleting a session also removes its events and their
 * attributes. Each DAO accessor builds its DAO once per database object and returns that same
 * instance on later calls.
 */
package com.pl.library.fdp.events.data.database;

import android.content.Context;

import app.events.store.AttributesDaoImpl;
import app.events.store.AuditRecordDao;
import app.events.store.AuditRecordDaoImpl;
import app.events.store.EventsDaoImpl;
import app.events.store.SessionDao;
import app.events.store.SessionDaoImpl;

import com.pl.library.fdp.events.data.database.dao.AttributesDao;
import com.pl.library.fdp.events.data.database.dao.EventsDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FdpDatabase_Impl extends FdpDatabase {
  /**
   * Volatile so that the unlocked null check in auditRecordDao sees an instance that another
   * thread has fully published; the three DAO fields below rely on the same rule.
   */
  private volatile AuditRecordDao _auditRecordDao;

  private volatile SessionDao _sessionDao;

  private volatile EventsDao _eventsDao;

  private volatile AttributesDao _attributesDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // The version 1 given here and the two hash strings passed after the delegate are what Room
    // checks to decide whether the file on disk must be created, migrated or validated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase _db) {
        // AuditRecords has a sessionId column but no foreign key, so its rows stay when their
        // session is deleted.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AuditRecords` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Sessions` (`id` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The key is DEFERRABLE INITIALLY DEFERRED, so inside a transaction an event may be
        // written before its session, as long as the session exists at commit; deleting a session
        // cascades to its events.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`sessionId` TEXT NOT NULL, `label` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `Sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Events_sessionId` ON `Events` (`sessionId`)");
        // Same pattern one level down: each attribute needs an existing event, so a session delete
        // cascades through Events into Attributes.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Attributes` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`eventId`) REFERENCES `Events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Attributes_eventId` ON `Attributes` (`eventId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The stored hash must equal the first string passed to RoomOpenHelper below, or later
        // opens treat the schema as changed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98544ebfdda69f25b677813893647a73')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `AuditRecords`");
        _db.execSQL("DROP TABLE IF EXISTS `Sessions`");
        _db.execSQL("DROP TABLE IF EXISTS `Events`");
        _db.execSQL("DROP TABLE IF EXISTS `Attributes`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase _db) {
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Needs the open connection, so it runs after mDatabase is set and before user callbacks
        // see the database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Each block builds the expected TableInfo for one table and compares it with what
        // TableInfo.read finds on disk; the first mismatch returns a failed result showing the
        // expected and found shapes, and the tables after it are not checked.
        final HashMap<String, TableInfo.Column> _columnsAuditRecords = new HashMap<String, TableInfo.Column>(5);
        // Third argument is NOT NULL; fourth is the column's position in the primary key (1 for
        // id, 0 for columns outside it), matching createAllTables.
        _columnsAuditRecords.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAuditRecords.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        _columnsAuditRecords.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsAuditRecords.put("createdAtMs", new TableInfo.Column("createdAtMs", "INTEGER", true, 0, null, 1));
        _columnsAuditRecords.put("isPending", new TableInfo.Column("isPending", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAuditRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAuditRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAuditRecords = new TableInfo("AuditRecords", _columnsAuditRecords, _foreignKeysAuditRecords, _indicesAuditRecords);
        final TableInfo _existingAuditRecords = TableInfo.read(_db, "AuditRecords");
        if (! _infoAuditRecords.equals(_existingAuditRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "AuditRecords(com.pl.library.fdp.events.data.entities.AuditRecord).\n"
                  + " Expected:\n" + _infoAuditRecords + "\n"
                  + " Found:\n" + _existingAuditRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsSessions = new HashMap<String, TableInfo.Column>(2);
        _columnsSessions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsSessions.put("createdAtMs", new TableInfo.Column("createdAtMs", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessions = new TableInfo("Sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        final TableInfo _existingSessions = TableInfo.read(_db, "Sessions");
        if (! _infoSessions.equals(_existingSessions)) {
          return new RoomOpenHelper.ValidationResult(false, "Sessions(com.pl.library.fdp.events.data.entities.Session).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        final HashMap<String, TableInfo.Column> _columnsEvents = new HashMap<String, TableInfo.Column>(4);
        _columnsEvents.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, 1));
        _columnsEvents.put("label", new TableInfo.Column("label", "TEXT", true, 0, null, 1));
        _columnsEvents.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEvents = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, the on-delete action, the on-update action, then the
        // local and referenced columns, mirroring the CREATE statement for Events.
        _foreignKeysEvents.add(new TableInfo.ForeignKey("Sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesEvents = new HashSet<TableInfo.Index>(1);
        _indicesEvents.add(new TableInfo.Index("index_Events_sessionId", false, Arrays.asList("sessionId")));
        final TableInfo _infoEvents = new TableInfo("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final TableInfo _existingEvents = TableInfo.read(_db, "Events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new RoomOpenHelper.ValidationResult(false, "Events(com.pl.library.fdp.events.data.entities.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsAttributes = new HashMap<String, TableInfo.Column>(5);
        _columnsAttributes.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsAttributes.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, 1));
        _columnsAttributes.put("key", new TableInfo.Column("key", "TEXT", true, 0, null, 1));
        _columnsAttributes.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, 1));
        _columnsAttributes.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttributes = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysAttributes.add(new TableInfo.ForeignKey("Events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesAttributes = new HashSet<TableInfo.Index>(1);
        _indicesAttributes.add(new TableInfo.Index("index_Attributes_eventId", false, Arrays.asList("eventId")));
        final TableInfo _infoAttributes = new TableInfo("Attributes", _columnsAttributes, _foreignKeysAttributes, _indicesAttributes);
        final TableInfo _existingAttributes = TableInfo.read(_db, "Attributes");
        if (! _infoAttributes.equals(_existingAttributes)) {
          return new RoomOpenHelper.ValidationResult(false, "Attributes(com.pl.library.fdp.events.data.entities.Attribute).\n"
                  + " Expected:\n" + _infoAttributes + "\n"
                  + " Found:\n" + _existingAttributes);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "98544ebfdda69f25b677813893647a73", "bf904249918b3c443162fd238375c851");
    final Context _context = config.context;
    final String _name = config.name;
    // A missing context is rejected before any SQLite configuration is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables or views exist in this schema, so both maps are empty and only the four
    // table names are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "AuditRecords","Sessions","Events","Attributes");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the deletes, checkpoint and VACUUM below block on
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        // Set outside the transaction because SQLite ignores changes to foreign_keys while a
        // transaction is open.
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // Defers foreign-key checks to commit, so Sessions can be emptied before Events, and
        // Events before Attributes, with no violation part-way through; at commit all four tables
        // are empty, so no check fails.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `AuditRecords`");
      _db.execSQL("DELETE FROM `Sessions`");
      _db.execSQL("DELETE FROM `Events`");
      _db.execSQL("DELETE FROM `Attributes`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws; without setTransactionSuccessful the transaction rolls back,
      // and on older versions enforcement is switched back on either way.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A full WAL checkpoint writes the deletions into the main file before VACUUM compacts it;
      // the cursor is closed at once because only the side effect matters.
      _db.query(new SimpleSQLiteQuery("PRAGMA wal_checkpoint(FULL)")).close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller already holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AuditRecordDao auditRecordDao() {
    if (_auditRecordDao != null) {
      return _auditRecordDao;
    } else {
      synchronized(this) {
        if(_auditRecordDao == null) {
          _auditRecordDao = new AuditRecordDaoImpl(this);
        }
        return _auditRecordDao;
      }
    }
  }

  @Override
  public SessionDao sessionDao() {
    if (_sessionDao != null) {
      return _sessionDao;
    } else {
      synchronized(this) {
        if(_sessionDao == null) {
          _sessionDao = new SessionDaoImpl(this);
        }
        return _sessionDao;
      }
    }
  }

  @Override
  public EventsDao eventsDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventsDaoImpl(this);
        }
        return _eventsDao;
      }
    }
  }

  @Override
  public AttributesDao attributesDao() {
    if (_attributesDao != null) {
      return _attributesDao;
    } else {
      synchronized(this) {
        if(_attributesDao == null) {
          _attributesDao = new AttributesDaoImpl(this);
        }
        return _attributesDao;
      }
    }
  }
}
