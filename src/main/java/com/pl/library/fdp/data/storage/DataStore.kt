/*
 * Single-value storage; write and delete report success as a Boolean.
 */
package com.pl.library.fdp.data.storage

/**
 * One stored value: read gives null when nothing is stored.
 */
interface DataStore<T> {

    fun read(): T?

    fun write(data: T): Boolean

    fun delete(): Boolean
}
