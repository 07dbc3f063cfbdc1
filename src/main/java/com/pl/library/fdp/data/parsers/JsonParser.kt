/*
 * Converts a T to JSON and back; fromJson may yield null.
 */
package com.pl.library.fdp.data.parsers

interface JsonParser<T> {

    fun toJson(data: T): String

    fun fromJson(data: String): T?
}
