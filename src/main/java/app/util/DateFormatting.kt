package app.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The date written with [pattern] in the device's time zone, e.g. "EEE\nd MMM" gives "Sat\n1 Jun". */
fun Date.formatDate(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(this)
