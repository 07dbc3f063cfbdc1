/*
 * Singleton error for a catalog error with the CLIENT_GEO subcode, shown as a geo-block toast.
 */
package app.brightcove.video

object GeoBlockedException: Throwable()
