package app.common.date.format.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The date as the cricket feed's query value: an ISO instant in UTC, e.g. 2024-06-01T23:00:00.000Z.
 */
fun Date.formattedString(): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)

/** The feed's ISO instant (e.g. 2024-06-01T10:00:00.000Z) as a Date; null when it can't be read. */
fun String.toDate(pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date? =
    runCatching { SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.parse(this) }.getOrNull()

/** The time of day written with [pattern] in the device's time zone. */
fun Date.formatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
