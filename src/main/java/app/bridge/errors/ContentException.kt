/*
 * Declares an internal exception type that carries no message, cause or other state.
 */
package app.bridge.errors

internal class ContentException : Exception()
