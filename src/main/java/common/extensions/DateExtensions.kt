package common.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Reads a feed date string with [pattern]; the default is the feed's UTC instant form
 * (e.g. 2024-06-01T10:30:00.000Z). Throws ParseException for text that does not match.
 */
fun String.asDate(pattern: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", timeZone: TimeZone = TimeZone.getTimeZone("UTC")): Date =
    SimpleDateFormat(pattern, Locale.US).apply { this.timeZone = timeZone }.parse(this)!!
