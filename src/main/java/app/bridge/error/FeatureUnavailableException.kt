/*
 * Plain exception type that carries no message or cause of its own.
 */
package app.bridge.error

class FeatureUnavailableException : Exception()
