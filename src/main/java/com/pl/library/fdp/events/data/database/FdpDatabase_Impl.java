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

import x.y.h;
import x.y.k;

/**
 * The four DAO getters build each DAO lazily, at most once per database object. The volatile
 * fields let the unsynchronized first read see only a fully built instance.
 */
public final class FdpDatabase_Impl extends FdpDatabase {
  private volatile AuditRecordDao _auditRecordDao;

  private volatile SessionDao _sessionDao;

  private volatile EventsDao _eventsDao;

  private volatile AttributesDao _attributesDao;

  @Override
  public x.b0.a.c createOpenHelper(final x.y.c config) {
    final k _openCallback = new k(config, new k.a(1) {
      // Events cascade from Sessions, and Attributes cascade from Events, so deleting a session
      // removes its events and their attributes. AuditRecords holds a sessionId without a foreign
      // key, so its rows are never cascaded. Both foreign keys are DEFERRABLE INITIALLY DEFERRED,
      // so they are checked at commit rather than after each statement.
      @Override
      public void a(final x.b0.a.b_2 _db) {
        ((x.b0.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `AuditRecords` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `sessionId` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, `isPending` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((x.b0.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `Sessions` (`id` TEXT NOT NULL, `createdAtMs` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        ((x.b0.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `Events` (`sessionId` TEXT NOT NULL, `label` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `id` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`sessionId`) REFERENCES `Sessions`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        ((x.b0.a.g.a) _db).f.execSQL("CREATE INDEX IF NOT EXISTS `index_Events_sessionId` ON `Events` (`sessionId`)");
        ((x.b0.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS `Attributes` (`id` TEXT NOT NULL, `eventId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, `type` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`eventId`) REFERENCES `Events`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE DEFERRABLE INITIALLY DEFERRED)");
        ((x.b0.a.g.a) _db).f.execSQL("CREATE INDEX IF NOT EXISTS `index_Attributes_eventId` ON `Attributes` (`eventId`)");
        ((x.b0.a.g.a) _db).f.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((x.b0.a.g.a) _db).f.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '98544ebfdda69f25b677813893647a73')");
      }

      @Override
      public void b(final x.b0.a.b_2 _db) {
        ((x.b0.a.g.a) _db).f.execSQL("DROP TABLE IF EXISTS `AuditRecords`");
        ((x.b0.a.g.a) _db).f.execSQL("DROP TABLE IF EXISTS `Sessions`");
        ((x.b0.a.g.a) _db).f.execSQL("DROP TABLE IF EXISTS `Events`");
        ((x.b0.a.g.a) _db).f.execSQL("DROP TABLE IF EXISTS `Attributes`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void c(final x.b0.a.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void d(final x.b0.a.b_2 _db) {
        mDatabase = _db;
        ((x.b0.a.g.a) _db).f.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(_db);
          }
        }
      }

      @Override
      public void e(final x.b0.a.b_2 _db) {
      }

      @Override
      public void f(final x.b0.a.b_2 _db) {
        x.y.r.b_2.a(_db);
      }

      // Tables are checked in creation order and the check returns at the first mismatch, so a
      // later table is compared only when every earlier one matched. The expected columns, foreign
      // keys and indices must stay in step with the CREATE statements in a().
      @Override
      public k.b_2 g(final x.b0.a.b_2 _db) {
        final HashMap<String, x.y.r.c.a> _columnsAuditRecords = new HashMap<String, x.y.r.c.a>(5);
        _columnsAuditRecords.put("id", new x.y.r.c.a("id", "TEXT", true, 1, null, 1));
        _columnsAuditRecords.put("type", new x.y.r.c.a("type", "TEXT", true, 0, null, 1));
        _columnsAuditRecords.put("sessionId", new x.y.r.c.a("sessionId", "TEXT", true, 0, null, 1));
        _columnsAuditRecords.put("createdAtMs", new x.y.r.c.a("createdAtMs", "INTEGER", true, 0, null, 1));
        _columnsAuditRecords.put("isPending", new x.y.r.c.a("isPending", "INTEGER", true, 0, null, 1));
        final HashSet<x.y.r.c.b_2> _foreignKeysAuditRecords = new HashSet<x.y.r.c.b_2>(0);
        final HashSet<x.y.r.c.d> _indicesAuditRecords = new HashSet<x.y.r.c.d>(0);
        final x.y.r.c _infoAuditRecords = new x.y.r.c("AuditRecords", _columnsAuditRecords, _foreignKeysAuditRecords, _indicesAuditRecords);
        final x.y.r.c _existingAuditRecords = x.y.r.c.a(_db, "AuditRecords");
        if (! _infoAuditRecords.equals(_existingAuditRecords)) {
          return new k.b_2(false, "AuditRecords(com.pl.library.fdp.events.data.entities.AuditRecord).\n"
                  + " Expected:\n" + _infoAuditRecords + "\n"
                  + " Found:\n" + _existingAuditRecords);
        }
        final HashMap<String, x.y.r.c.a> _columnsSessions = new HashMap<String, x.y.r.c.a>(2);
        _columnsSessions.put("id", new x.y.r.c.a("id", "TEXT", true, 1, null, 1));
        _columnsSessions.put("createdAtMs", new x.y.r.c.a("createdAtMs", "INTEGER", true, 0, null, 1));
        final HashSet<x.y.r.c.b_2> _foreignKeysSessions = new HashSet<x.y.r.c.b_2>(0);
        final HashSet<x.y.r.c.d> _indicesSessions = new HashSet<x.y.r.c.d>(0);
        final x.y.r.c _infoSessions = new x.y.r.c("Sessions", _columnsSessions, _foreignKeysSessions, _indicesSessions);
        final x.y.r.c _existingSessions = x.y.r.c.a(_db, "Sessions");
        if (! _infoSessions.equals(_existingSessions)) {
          return new k.b_2(false, "Sessions(com.pl.library.fdp.events.data.entities.Session).\n"
                  + " Expected:\n" + _infoSessions + "\n"
                  + " Found:\n" + _existingSessions);
        }
        final HashMap<String, x.y.r.c.a> _columnsEvents = new HashMap<String, x.y.r.c.a>(4);
        _columnsEvents.put("sessionId", new x.y.r.c.a("sessionId", "TEXT", true, 0, null, 1));
        _columnsEvents.put("label", new x.y.r.c.a("label", "TEXT", true, 0, null, 1));
        _columnsEvents.put("timestamp", new x.y.r.c.a("timestamp", "INTEGER", true, 0, null, 1));
        _columnsEvents.put("id", new x.y.r.c.a("id", "TEXT", true, 1, null, 1));
        final HashSet<x.y.r.c.b_2> _foreignKeysEvents = new HashSet<x.y.r.c.b_2>(1);
        // This mirrors ON DELETE CASCADE and ON UPDATE NO ACTION from the Events DDL. Changing
        // either side alone makes the check fail.
        _foreignKeysEvents.add(new x.y.r.c.b_2("Sessions", "CASCADE", "NO ACTION", Arrays.asList("sessionId"), Arrays.asList("id")));
        final HashSet<x.y.r.c.d> _indicesEvents = new HashSet<x.y.r.c.d>(1);
        _indicesEvents.add(new x.y.r.c.d("index_Events_sessionId", false, Arrays.asList("sessionId")));
        final x.y.r.c _infoEvents = new x.y.r.c("Events", _columnsEvents, _foreignKeysEvents, _indicesEvents);
        final x.y.r.c _existingEvents = x.y.r.c.a(_db, "Events");
        if (! _infoEvents.equals(_existingEvents)) {
          return new k.b_2(false, "Events(com.pl.library.fdp.events.data.entities.Event).\n"
                  + " Expected:\n" + _infoEvents + "\n"
                  + " Found:\n" + _existingEvents);
        }
        final HashMap<String, x.y.r.c.a> _columnsAttributes = new HashMap<String, x.y.r.c.a>(5);
        _columnsAttributes.put("id", new x.y.r.c.a("id", "TEXT", true, 1, null, 1));
        _columnsAttributes.put("eventId", new x.y.r.c.a("eventId", "TEXT", true, 0, null, 1));
        _columnsAttributes.put("key", new x.y.r.c.a("key", "TEXT", true, 0, null, 1));
        _columnsAttributes.put("value", new x.y.r.c.a("value", "TEXT", true, 0, null, 1));
        _columnsAttributes.put("type", new x.y.r.c.a("type", "TEXT", true, 0, null, 1));
        final HashSet<x.y.r.c.b_2> _foreignKeysAttributes = new HashSet<x.y.r.c.b_2>(1);
        _foreignKeysAttributes.add(new x.y.r.c.b_2("Events", "CASCADE", "NO ACTION", Arrays.asList("eventId"), Arrays.asList("id")));
        final HashSet<x.y.r.c.d> _indicesAttributes = new HashSet<x.y.r.c.d>(1);
        _indicesAttributes.add(new x.y.r.c.d("index_Attributes_eventId", false, Arrays.asList("eventId")));
        final x.y.r.c _infoAttributes = new x.y.r.c("Attributes", _columnsAttributes, _foreignKeysAttributes, _indicesAttributes);
        final x.y.r.c _existingAttributes = x.y.r.c.a(_db, "Attributes");
        if (! _infoAttributes.equals(_existingAttributes)) {
          return new k.b_2(false, "Attributes(com.pl.library.fdp.events.data.entities.Attribute).\n"
                  + " Expected:\n" + _infoAttributes + "\n"
                  + " Found:\n" + _existingAttributes);
        }
        return new k.b_2(true, null);
      }
    }, "98544ebfdda69f25b677813893647a73", "bf904249918b3c443162fd238375c851");
    final Context _context = config.b;
    final String _name = config.c;
    // A null context fails here, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final x.b0.a.c.b_2 _sqliteConfig = new x.b0.a.c.b_2(_context, _name, _openCallback, false);
    final x.b0.a.c _helper = config.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public h createInvalidationTracker() {
    // Both maps are empty because this schema has no shadow tables and no views. The table list
    // names the same four tables created in a().
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new h(this, _shadowTablesMap, _viewTables, "AuditRecords","Sessions","Events","Attributes");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final x.b0.a.b_2 _db = super.getOpenHelper().i0();
    boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        ((x.b0.a.g.a) _db).f.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      // Sessions are deleted before the Events that reference them. This passes only because the
      // foreign key checks are deferred to commit or switched off.
      if (_supportsDeferForeignKeys) {
        ((x.b0.a.g.a) _db).f.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      ((x.b0.a.g.a) _db).f.execSQL("DELETE FROM `AuditRecords`");
      ((x.b0.a.g.a) _db).f.execSQL("DELETE FROM `Sessions`");
      ((x.b0.a.g.a) _db).f.execSQL("DELETE FROM `Events`");
      ((x.b0.a.g.a) _db).f.execSQL("DELETE FROM `Attributes`");
      super.setTransactionSuccessful();
    } finally {
      // This runs even when a DELETE throws. If setTransactionSuccessful was not reached, the
      // deletes are not committed, and foreign keys are switched back on either way.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        ((x.b0.a.g.a) _db).f.execSQL("PRAGMA foreign_keys = TRUE");
      }
      ((x.b0.a.g.a) _db).c(new x.b0.a.a("PRAGMA wal_checkpoint(FULL)")).close();
      // The checkpoint and VACUUM reclaim the space freed by the deletes. The checkpoint cursor is
      // closed at once because only its side effect is needed. VACUUM runs only when b() on the
      // database returns false.
      if (!((x.b0.a.g.a) _db).b()) {
        ((x.b0.a.g.a) _db).f.execSQL("VACUUM");
      }
    }
  }

  @Override
  public AuditRecordDao auditRecordDao() {
    if (_auditRecordDao != null) {
      return _auditRecordDao;
    } else {
      // The field is checked again under the lock, so two threads racing past the first null check
      // still create only one AuditRecordDaoImpl.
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
