/*
 * Immutable wrapper for a value with selected (default false) and enabled (default true) flags.
 */
package app.alerts

data class Selectable<out T>(val data: T, val selected: Boolean = false, val enabled: Boolean = true)
