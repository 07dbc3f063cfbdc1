/*
 * Holds one process-wide mutable label, null until something assigns it.
 */
package app.constants

object AppConstants {
    @JvmField
    var label: String? = null
}
