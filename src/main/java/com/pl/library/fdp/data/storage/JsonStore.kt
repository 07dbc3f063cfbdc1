/*
 * Turns a string store into a typed store by passing values through a JsonParser on the way in and
 * out.
 */
package com.pl.library.fdp.data.storage

import com.pl.library.fdp.data.parsers.JsonParser

internal open class JsonStore<T>(
    private val store: DataStore<String>,
    private val jsonParser: JsonParser<T>
) : DataStore<T> {

    override fun read(): T? {
        return try {
            val data = store.read()
            if (data != null) jsonParser.fromJson(data) else null
        } catch (e: Exception) {
            // Any failure, including malformed JSON, reads as null, the same result as an empty
            // store.
            null
        }
    }

    override fun write(data: T): Boolean {
        return try {
            val json = jsonParser.toJson(data)
            store.write(json)
        } catch (e: Exception) {
            false
        }
    }

    override fun delete(): Boolean {
        return try {
            store.delete()
        } catch (e: Exception) {
            false
        }
    }

}
