/*
 * Room database implementation over the single tag table, exposed through a TagDao that is built
 * on first request. Room asks createOpenHelper for the SQLite helper, which routes lifecycle
 * events to an OpenHelperDelegate, and asks createInvalidationTracker for the observer of the tag
 * table. The delegate calls back into the static accessors to read the callback list, store the
 * opened database and start invalidation tracking. clearAllTables deletes every row, then
 * checkpoints and vacuums the file.
 */
package com.cysanix.notification.tags.core.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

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

import tagdao.TagDao;

public final class TagsDatabase_Impl extends TagsDatabase {
  /**
   * Volatile so that a TagDao assigned under the lock is visible to the unlocked check in
   * getTagDao.
   */
  public volatile TagDao _tagDao;

  // Accessors used by OpenHelperDelegate to reach the database's protected state.
  public static List getCallbacksForDrop(TagsDatabase_Impl impl) {
    // Returns the shared mCallbacks list, the same object as the create and open accessors.
    return impl.mCallbacks;
  }

  public static List getCallbacksForCreate(TagsDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void setDatabase(TagsDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
    // Stores the database handle that the delegate opened in the instance's mDatabase field.
    impl.mDatabase = mDatabase;
  }

  public static List getCallbacksForOpen(TagsDatabase_Impl impl) {
    return impl.mCallbacks;
  }

  public static void initInvalidationTracker(TagsDatabase_Impl impl, SupportSQLiteDatabase db) {
    // Called by the delegate once the database is open, so that the tag table tracker can start
    // recording changes.
    impl.internalInitInvalidationTracker(db);
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // RoomOpenHelper checks the two identity strings against the schema recorded in the file when
    // it opens it.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new OpenHelperDelegate(this, 1, 2),
        "057f40ae1de2173ee4d9f0878d43dc75", "4f7c05e23f7b44d4b6ed44c8004669b7");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
    _sqliteConfigBuilder.name(config.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // tag is the only observed table, and the empty maps add no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tag");
  }

  @Override
  public final void clearAllTables() {
    // Throws on the main thread, because the work below blocks on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tag`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint flushes WAL pages into the main file before any VACUUM, and the returned
      // cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // Skipped when an enclosing transaction is still active, since SQLite refuses VACUUM inside
      // one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // TagDao needs no type converters, so it maps to an empty list.
    _typeConvertersMap.put(TagDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    // Both auto-migration methods return new empty collections because none are declared.
    final HashSet _autoMigrationSpecsSet = new HashSet<>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List getAutoMigrations(final Map autoMigrationSpecs) {
    final List _autoMigrations = new ArrayList<>();
    return _autoMigrations;
  }

  @Override
  public final TagDao getTagDao() {
    // The lock is only entered while no DAO exists, and the check inside it keeps concurrent first
    // callers from building two DAOs.
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          // TagDao takes only this database, and it is assigned directly to the volatile field
          // inside the lock.
          _tagDao = new TagDao(this);
        }
        return _tagDao;
      }
    }
  }
}
