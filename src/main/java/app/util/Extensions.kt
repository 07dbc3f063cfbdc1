/*
 * Toast and date formatting helpers. Date is formatted through SimpleDateFormat and LocalDateTime
 * through DateTimeFormatter, both in the given or default locale.
 */
package app.util

import android.content.Context
import android.widget.Toast
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale

/** Shows [message] in a short toast. */
fun Context.showToast(message: String) {
    // Must be called on a thread with a Looper, normally the main thread, for the toast to be
    // created.
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** The date written with [pattern] in the device's time zone; quoted letters are printed literally. */
fun Date.toFormattedString(pattern: String, locale: Locale = Locale.getDefault()): String =
    SimpleDateFormat(pattern, locale).format(this)

/**
 * LocalDateTime carries no zone, so pattern letters for a zone or offset make format throw.
 */
fun LocalDateTime.toFormattedString(pattern: String, locale: Locale = Locale.getDefault()): String =
    format(DateTimeFormatter.ofPattern(pattern, locale))
