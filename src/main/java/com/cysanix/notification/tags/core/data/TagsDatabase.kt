/*
 * A Room database base class whose tag DAO is an abstract property that Room implements.
 */
package com.cysanix.notification.tags.core.data

import androidx.room.RoomDatabase
import tagdao.TagDao

/**
 * The notification tags database (table tag); Room's TagsDatabase_Impl is its concrete class.
 */
abstract class TagsDatabase : RoomDatabase() {

    abstract val tagDao: TagDao
}
