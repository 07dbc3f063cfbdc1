/*
 * Room database implementation with a single table, DbRemoteConfig, reached through a
 * RemoteConfigDao that is built once on first request. Room calls createOpenHelper to wire an
 * OpenHelperDelegate and two schema identity strings into a SQLite open helper, and calls
 * createInvalidationTracker to watch that one table. OpenHelperDelegate uses the static accessors
 * to read the callback list, store the opened database and start invalidation tracking.
 * clearAllTables empties the table inside a transaction, then checkpoints and compacts the file.
 */
package com.cysanix.ecb.config.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import configdao.RemoteConfigDao;

import delegate.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import statement.DaoStatement;

public final class RemoteConfigDatabase_Impl extends RemoteConfigDatabase {
  /**
   * Volatile so that the unlocked null check in remoteConfigDao sees a DAO that another thread has
   * fully published.
   */
  public volatile RemoteConfigDao _remoteConfigDao;

  // Accessors used by OpenHelperDelegate to reach the database's protected state.
  public static List getCallbacksForDrop(RemoteConfigDatabase_Impl impl) {
    // Returns the same mCallbacks list as the create and open accessors.
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(RemoteConfigDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(RemoteConfigDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    // Assigns the database handle opened by the delegate to the instance's mDatabase field.
    impl.mDatabase = mDatabase;
  }

  public static List getCallbacksForOpen(RemoteConfigDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(RemoteConfigDatabase_Impl impl, SupportSQLiteDatabase db) {
    // The tracker made by createInvalidationTracker needs an open database before it can record
    // table changes, so the delegate calls this once the database is open.
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper compares the two strings with the schema identity stored in the database file
    // when it opens it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 1, 1),
        "316aab70514011b44a5e40c39feb160c", "020b15cab6baaca70a9cecfa87eb4f91");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The helper comes from the factory carried in config, so whoever built config chooses the
    // SQLite implementation.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so both maps are empty and only DbRemoteConfig is
    // observed.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "DbRemoteConfig");
  }

  @Override
  public final void clearAllTables() {
    // Throws if called on the main thread, because the delete, the checkpoint and VACUUM all block
    // on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `DbRemoteConfig`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete throws, and rolls back when setTransactionSuccessful was not
      // reached.
      super.endTransaction();
      // A full WAL checkpoint writes the logged pages back into the main file before VACUUM
      // rebuilds it. The cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, for example when the caller started one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO is registered with an empty list of type converters.
    _typeConvertersMap.put(RemoteConfigDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both methods return fresh empty
    // collections.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final RemoteConfigDao remoteConfigDao() {
    // Double-checked locking. The fast path avoids the lock once the DAO exists, and the second
    // check inside the lock stops two threads from each building one.
    if (_remoteConfigDao != null) {
      return _remoteConfigDao;
    } else {
      synchronized(this) {
        if(_remoteConfigDao == null) {
          final RemoteConfigDao _dao = new RemoteConfigDao(0, 0);
          _dao.database = this;
          _dao.statement = new DaoStatement(_dao, this, 7);
          // The database and statement are set before the DAO is published to the volatile field,
          // so no thread can see a half-wired DAO.
          _remoteConfigDao = _dao;
        }
        return _remoteConfigDao;
      }
    }
  }
}
