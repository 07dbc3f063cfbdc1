/*
 * Holds one value in memory, starting from the constructor's initial state; writes and deletes
 * always succeed.
 */
package com.pl.library.fdp.data.storage

import java.util.concurrent.atomic.AtomicReference

internal open class MemoryCache<T>(initialState: T? = null) : DataStore<T> {

    /**
     * AtomicReference makes each set visible to reads on other threads.
     */
    private val cache: AtomicReference<T?> = AtomicReference(initialState)

    override fun read(): T? = cache.get()

    override fun write(data: T): Boolean {
        cache.set(data)
        return true
    }

    override fun delete(): Boolean {
        cache.set(null)
        return true
    }

}
