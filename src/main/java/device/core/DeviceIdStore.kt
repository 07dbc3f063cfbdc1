/*
 * Reads the id from the file, or creates and saves a new one, so later loads return the same id.
 */
package device.core

import java.io.File
import java.util.UUID

/**
 * The device's own id: a random UUID kept in a file under the given directory, made on first use.
 */
object DeviceIdStore {
    private const val FILE_NAME = "device_uuid"

    fun load(dir: File): String {
        val file = File(dir, FILE_NAME)
        if (file.exists()) {
            // An empty or whitespace-only file counts as missing and is overwritten with a new id.
            file.readText().trim().takeIf { it.isNotEmpty() }?.let { return it }
        }
        val id = UUID.randomUUID().toString()
        dir.mkdirs()
        file.writeText(id)
        return id
    }
}
