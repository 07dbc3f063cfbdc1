/*
 * Holds only the RoomDatabase passed to its constructor, fixed for the object's life.
 */
package tagdao;

import androidx.room.RoomDatabase;

/**
 * The tag table's DAO as TagsDatabase_Impl builds it; nothing calls a query on it yet.
 */
public class TagDao {
  public final RoomDatabase database;

  public TagDao(RoomDatabase database) {
    this.database = database;
  }
}
