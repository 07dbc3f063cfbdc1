/*
 * Layers a memory cache over a file store, serving reads from memory and filling it from the file
 * on a miss.
 */
package com.pl.library.fdp.data.storage

internal open class CachedStore<T>(
    private val fileStore: DataStore<T>,
    private val memoryCache: DataStore<T>
) : DataStore<T> {

    override fun read(): T? {
        val memoryData = memoryCache.read()
        return if (memoryData == null) {
            // Fall back to the file store and populate the memory cache on a hit
            val fileData = fileStore.read()
            if (fileData != null) {
                memoryCache.write(fileData)
                fileData
            } else null
        } else memoryData
    }

    override fun write(data: T): Boolean {
        // The file goes first, and && short-circuits, so a failed file write leaves memory
        // untouched and returns false.
        return fileStore.write(data) && memoryCache.write(data)
    }

    override fun delete(): Boolean {
        return fileStore.delete() && memoryCache.delete()
    }

}
