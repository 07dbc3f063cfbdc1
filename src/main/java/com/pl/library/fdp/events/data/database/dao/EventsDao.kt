/*
 * Inserts events one at a time and reads or deletes all events of a session; the delete does not
 * suspend.
 */
package com.pl.library.fdp.events.data.database.dao

import com.pl.library.fdp.events.data.entities.Event

interface EventsDao {
    suspend fun insert(event: Event)

    suspend fun getSessionEvents(sessionId: String): List<Event>

    fun deleteSessionEvents(sessionId: String)
}
