/*
 * Holder whose public database and statement fields are assigned by whoever builds it.
 */
package configdao;

import androidx.room.RoomDatabase;

import statement.DaoStatement;

/**
 * The remote config DAO as RemoteConfigDatabase_Impl builds it (its database and statement fields); nothing calls a query on it yet.
 */
public class RemoteConfigDao {
  public RoomDatabase database;
  public DaoStatement statement;

  public RemoteConfigDao(int flags, int mask) {
  }
}
