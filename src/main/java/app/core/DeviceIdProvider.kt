package app.core

import java.io.File
import java.util.UUID

/** A random id made once per installation and kept in the given folder (the app's files). */
object DeviceIdProvider {

    @Synchronized
    fun getDeviceId(dir: File): String {
        val file = File(dir, "DEVICE_ID")
        if (!file.exists()) file.writeText(UUID.randomUUID().toString())
        return file.readText()
    }
}
