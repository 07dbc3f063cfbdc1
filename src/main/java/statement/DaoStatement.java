/*
 * An immutable holder: the constructor stores the DAO, its database and the kind number, and no
 * code here changes them afterwards.
 */
package statement;

import androidx.room.RoomDatabase;

/**
 * A DAO's statement slot, tied to its DAO and database; kind tells which DAO statement it is.
 */
public final class DaoStatement {
  public final Object dao;
  public final RoomDatabase database;
  public final int kind;

  public DaoStatement(Object dao, RoomDatabase database, int kind) {
    this.dao = dao;
    this.database = database;
    this.kind = kind;
  }
}
