/*
 * Room database exposing sessions, events, attributes and audit records through one DAO each;
 * EventsDataModule builds a single instance and hands these DAOs to its services.
 */
package com.pl.library.fdp.events.data.database

import app.events.store.AuditRecordDao
import app.events.store.SessionDao

import com.pl.library.fdp.events.data.database.dao.AttributesDao
import com.pl.library.fdp.events.data.database.dao.EventsDao

import androidx.room.RoomDatabase

abstract class FdpDatabase : RoomDatabase() {
    abstract fun sessionDao(): SessionDao
    abstract fun eventsDao(): EventsDao
    abstract fun attributesDao(): AttributesDao
    abstract fun auditRecordDao(): AuditRecordDao
}
