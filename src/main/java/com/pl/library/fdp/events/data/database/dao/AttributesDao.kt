/*
 * Stores attribute rows in bulk and reads back those belonging to one event id.
 */
package com.pl.library.fdp.events.data.database.dao

import com.pl.library.fdp.events.data.entities.Attribute

interface AttributesDao {
    suspend fun insertAll(attribute: List<Attribute>)

    suspend fun getAll(eventId: String): List<Attribute>
}
