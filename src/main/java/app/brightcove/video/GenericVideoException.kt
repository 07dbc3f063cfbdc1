/*
 * Singleton error for any catalog failure that has no geo subcode, shown as a generic toast.
 */
package app.brightcove.video

object GenericVideoException: Throwable()
