/*
 * Empty singleton object with no members or behaviour defined here.
 */
package app.alerts

object Defaults
