/*
 * Room's open helper calls these hooks: createAllTables and onCreate on a new file, onOpen on each
 * open, dropAllTables on destructive migration. Each hook branches on kind to pick the table SQL
 * and to reach the matching _Impl's static accessors for callbacks and open-time setup. The
 * database passed in must be the _Impl class matching kind, since every branch casts it.
 */
package delegate;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cysanix.ecb.config.data.db.RemoteConfigDatabase_Impl;
import com.cysanix.notification.tags.core.data.TagsDatabase_Impl;

import java.util.List;

/**
 * The Room open-helper delegate both app databases share: kind 1 is RemoteConfigDatabase (table DbRemoteConfig),
 * kind 2 is TagsDatabase (table tag). It reaches the database's protected state through the _Impl accessors.
 */
public final class OpenHelperDelegate extends RoomOpenHelper.Delegate {
  private final RoomDatabase database;
  private final int kind;

  /**
   * Any kind other than 1 is handled as the tags database.
   */
  public OpenHelperDelegate(RoomDatabase database, int version, int kind) {
    super(version);
    this.database = database;
    this.kind = kind;
  }

  private String table() {
    return kind == 1 ? "DbRemoteConfig" : "tag";
  }

  /**
   * use selects the callback list: 0 create, 1 open, anything else drop. The cast throws
   * ClassCastException if kind and the database type disagree.
   */
  private List<? extends RoomDatabase.Callback> callbacks(int use) {
    if (kind == 1) {
      RemoteConfigDatabase_Impl impl = (RemoteConfigDatabase_Impl) database;
      return use == 0 ? RemoteConfigDatabase_Impl.getCallbacksForCreate(impl) : use == 1 ? RemoteConfigDatabase_Impl.getCallbacksForOpen(impl) : RemoteConfigDatabase_Impl.getCallbacksForDrop(impl);
    }
    TagsDatabase_Impl impl = (TagsDatabase_Impl) database;
    return use == 0 ? TagsDatabase_Impl.getCallbacksForCreate(impl) : use == 1 ? TagsDatabase_Impl.getCallbacksForOpen(impl) : TagsDatabase_Impl.getCallbacksForDrop(impl);
  }

  @Override
  public void createAllTables(SupportSQLiteDatabase db) {
    if (kind == 1) {
      // Single-row config table keyed by integer id.
      db.execSQL("CREATE TABLE IF NOT EXISTS `DbRemoteConfig` (`id` INTEGER NOT NULL, `config` TEXT NOT NULL, PRIMARY KEY(`id`))");
    } else {
      // Tags keyed by name; expiry is the only nullable column.
      db.execSQL("CREATE TABLE IF NOT EXISTS `tag` (`name` TEXT NOT NULL, `value` TEXT NOT NULL, `expiry` TEXT, PRIMARY KEY(`name`))");
    }
    // Room's master table holds the schema identity hash; INSERT OR REPLACE keeps a single row.
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
        new Object[] {kind == 1 ? "316aab70514011b44a5e40c39feb160c" : "057f40ae1de2173ee4d9f0878d43dc75"});
  }

  @Override
  public void dropAllTables(SupportSQLiteDatabase db) {
    // Only this kind's table is dropped; destructive-migration callbacks run after it.
    db.execSQL("DROP TABLE IF EXISTS `" + table() + "`");
    List<? extends RoomDatabase.Callback> callbacks = callbacks(2);
    if (callbacks != null) {
      for (RoomDatabase.Callback callback : callbacks) callback.onDestructiveMigration(db);
    }
  }

  @Override
  public void onCreate(SupportSQLiteDatabase db) {
    List<? extends RoomDatabase.Callback> callbacks = callbacks(0);
    if (callbacks != null) {
      for (RoomDatabase.Callback callback : callbacks) callback.onCreate(db);
    }
  }

  @Override
  public void onOpen(SupportSQLiteDatabase db) {
    if (kind == 1) {
      // The database is attached and its invalidation tracker set up before the open callbacks
      // run, so callbacks can already query through it.
      RemoteConfigDatabase_Impl.setDatabase((RemoteConfigDatabase_Impl) database, db);
      RemoteConfigDatabase_Impl.initInvalidationTracker((RemoteConfigDatabase_Impl) database, db);
    } else {
      TagsDatabase_Impl.setDatabase((TagsDatabase_Impl) database, db);
      TagsDatabase_Impl.initInvalidationTracker((TagsDatabase_Impl) database, db);
    }
    List<? extends RoomDatabase.Callback> callbacks = callbacks(1);
    if (callbacks != null) {
      for (RoomDatabase.Callback callback : callbacks) callback.onOpen(db);
    }
  }

  @Override
  public void onPreMigrate(SupportSQLiteDatabase db) {
  }

  @Override
  public void onPostMigrate(SupportSQLiteDatabase db) {
  }

  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
    // Always reports the schema as valid, so Room never rejects an existing file on open.
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
