/*
 * HomeState singleton with no fields, used as a plain marker.
 */
package app.alerts

object LoginRequired : HomeState()
