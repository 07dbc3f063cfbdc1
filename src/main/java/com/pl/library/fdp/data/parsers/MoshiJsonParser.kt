/*
 * Supplies JsonParser's toJson and fromJson by delegating both directions to the implementer's
 * single Moshi adapter.
 */
package com.pl.library.fdp.data.parsers

import com.squareup.moshi.JsonAdapter

internal interface MoshiJsonParser<T> : JsonParser<T> {

    val adapter: JsonAdapter<T>

    override fun toJson(data: T): String {
        return adapter.toJson(data)
    }

    override fun fromJson(data: String): T? {
        return adapter.fromJson(data)
    }

}
