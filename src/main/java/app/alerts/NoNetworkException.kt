/*
 * A single shared exception instance, thrown when no network is counted.
 */
package app.alerts

object NoNetworkException : Exception()
