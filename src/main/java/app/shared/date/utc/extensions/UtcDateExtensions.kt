package app.shared.date.utc.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** The same instant, to be written in UTC by [utcString]. */
fun Date.toUtcDate(): Date = Date(time)

/** Formats the date with [pattern] in the UTC time zone. */
fun Date.utcString(pattern: String): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(this)
