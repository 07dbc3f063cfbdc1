/*
 * Extension that turns a Bridge date string into device-local time.
 */
package app.shared.core.util.date

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeParseException

/**
 * Parses a Bridge ISO-8601 date ("2024-05-01T10:00:00Z" or with an offset) into the device's local
 * time; a date without an offset is read as local time already.
 */
fun String.toLocalDateTime(): LocalDateTime =
    try {
        // For example, "2024-05-01T10:00:00Z" on a device in a UTC+1 zone becomes
        // 2024-05-01T11:00.
        OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime()
    } catch (e: DateTimeParseException) {
        // Text that fits neither form throws DateTimeParseException to the caller.
        LocalDateTime.parse(this)
    }
