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
