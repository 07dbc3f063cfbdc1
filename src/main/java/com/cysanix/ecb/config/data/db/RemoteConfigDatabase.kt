/*
 * Abstract Room database that gives callers remote config access through RemoteConfigDao.
 */
package com.cysanix.ecb.config.data.db

import androidx.room.RoomDatabase
import configdao.RemoteConfigDao

abstract class RemoteConfigDatabase : RoomDatabase() {

    abstract fun remoteConfigDao(): RemoteConfigDao
}
